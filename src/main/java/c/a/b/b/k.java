package c.a.b.b;

import com.google.android.material.R;

/** The short names of Material's styleables and their indices. */
public final class k {

    private k() {}

    public static final int[] R1 = R.styleable.MaterialRadioButton;
    public static final int S1 = R.styleable.MaterialRadioButton_buttonTint;
    public static final int T1 = R.styleable.MaterialRadioButton_useMaterialThemeColors;

    public static final int[] Y2 = R.styleable.TextAppearance;
    public static final int Z2 = R.styleable.TextAppearance_android_textSize;
    public static final int a3 = R.styleable.TextAppearance_android_typeface;
    public static final int b3 = R.styleable.TextAppearance_android_textStyle;
    public static final int c3 = R.styleable.TextAppearance_android_textColor;
    public static final int d3 = R.styleable.TextAppearance_android_textColorHint;
    public static final int e3 = R.styleable.TextAppearance_android_textColorLink;
    public static final int f3 = R.styleable.TextAppearance_android_shadowColor;
    public static final int g3 = R.styleable.TextAppearance_android_shadowDx;
    public static final int h3 = R.styleable.TextAppearance_android_shadowDy;
    public static final int i3 = R.styleable.TextAppearance_android_shadowRadius;
    public static final int j3 = R.styleable.TextAppearance_android_fontFamily;
    public static final int k3 = R.styleable.TextAppearance_fontFamily;
    public static final int l3 = R.styleable.TextAppearance_textAllCaps;
}
