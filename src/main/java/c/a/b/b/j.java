package c.a.b.b;

import com.google.android.material.R;

/** The short name of Material's radio-button style. */
public final class j {

    private j() {}

    public static final int n = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
}
