package com.google.android.material.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/** The short name for ThemeEnforcement's styled attributes. */
public final class o {

    private o() {}

    public static TypedArray h(Context context, AttributeSet set, int[] attrs, int defStyleAttr,
            int defStyleRes, int... textAppearanceResIndices) {
        return ThemeEnforcement.obtainStyledAttributes(
                context, set, attrs, defStyleAttr, defStyleRes, textAppearanceResIndices);
    }
}
