package c.a.b.b;

import com.google.android.material.R;

/** The short names of Material's attributes. */
public final class b_2 {

    private b_2() {}

    public static final int v = R.attr.radioButtonStyle;
    public static final int g = R.attr.colorPrimary;
    public static final int i = R.attr.colorOnSurface;
    public static final int l = R.attr.colorSurface;
}
