package c.a.b.b.w;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.s;

import c.a.b.b.b_2;
import c.a.b.b.j;
import c.a.b.b.k;
import c.a.b.b.x.c_2;

import com.google.android.material.internal.o;

public class a_2 extends s {

    private static final int g = j.n;
    // Enabled/disabled combined with checked/unchecked
    private static final int[][] h =
            new int[][] {
                        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked},
            };

    private ColorStateList e;

    private boolean f;

    public a_2(Context context, AttributeSet attrs) {
        this(context, attrs, b_2.v);
    }

    public a_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(com.google.android.material.theme.a.a_2.c(context, attrs, defStyleAttr, g), attrs, defStyleAttr);
        context = getContext();

        TypedArray attributes =
                o.h(
                        context,
                        attrs,
                        k.R1,
                        defStyleAttr,
                        g);

        // The tint is set only when the attribute is present, so nothing is applied here when it
        // is absent.
        if (attributes.hasValue(k.S1)) {
            androidx.core.widget.c_2.c(
                    this,
                    c_2.a(
                            context,
                            attributes,
                            k.S1));
        }

        f = attributes.getBoolean(k.T1, false);

        // Recycle only after the last read from the array.
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // The list is built once and cached, so later theme changes do not rebuild it.
        if (e == null) {
            int colorPrimary = c.a.b.b.q.a_2.c(this, b_2.g);
            int colorOnSurface = c.a.b.b.q.a_2.c(this, b_2.i);
            int colorSurface = c.a.b.b.q.a_2.c(this, b_2.l);

            // colors[i] pairs with h[i]: enabled checked, enabled unchecked, disabled checked,
            // disabled unchecked; both disabled rows share one value.
            int[] colors = new int[h.length];

            colors[0] = c.a.b.b.q.a_2.f(colorSurface, colorPrimary, 1f);

            colors[1] = c.a.b.b.q.a_2.f(colorSurface, colorOnSurface, 0.54f);
            colors[2] = c.a.b.b.q.a_2.f(colorSurface, colorOnSurface, 0.38f);
            colors[3] = c.a.b.b.q.a_2.f(colorSurface, colorOnSurface, 0.38f);

            e = new ColorStateList(h, colors);
        }

        return e;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // f comes from the attribute read in the constructor or from the setter.
        if (f && androidx.core.widget.c_2.b(this) == null) {
            // Apply the theme colors only when no tint list was set
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Passing false sets a null tint list instead of the cached theme list.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.f = useMaterialThemeColors;
        androidx.core.widget.c_2.c(
                this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
