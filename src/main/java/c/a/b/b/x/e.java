package c.a.b.b.x;

import com.google.android.material.resources.TextAppearanceConfig;

/** The short name for TextAppearanceConfig. */
public final class e {

    private e() {}

    public static boolean a() {
        return TextAppearanceConfig.shouldLoadFontSynchronously();
    }
}
