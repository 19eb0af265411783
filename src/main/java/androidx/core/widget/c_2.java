package androidx.core.widget;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

/** The short name for CompoundButtonCompat's button tint. */
public final class c_2 {

    private c_2() {}

    public static ColorStateList b(CompoundButton button) {
        return CompoundButtonCompat.getButtonTintList(button);
    }

    public static void c(CompoundButton button, ColorStateList tint) {
        CompoundButtonCompat.setButtonTintList(button, tint);
    }
}
