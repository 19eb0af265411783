package c.a.b.b.q;

import android.view.View;

import com.google.android.material.color.MaterialColors;

/** The short name for MaterialColors. */
public final class a_2 {

    private a_2() {}

    public static int c(View view, int colorAttribute) {
        return MaterialColors.getColor(view, colorAttribute);
    }

    public static int f(int backgroundColor, int overlayColor, float overlayAlpha) {
        return MaterialColors.layer(backgroundColor, overlayColor, overlayAlpha);
    }
}
