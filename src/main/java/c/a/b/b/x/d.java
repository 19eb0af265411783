package c.a.b.b.x;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.TextAppearanceConfig;
import com.google.android.material.resources.TextAppearanceFontCallback;

public class d {

    public final ColorStateList b_4;
    public final ColorStateList f_3;
    public final String e_3;
    public final int c_4;
    public final int d_3;
    private final int j;
    public final float g;
    public final float h;
    public final float i;

    private boolean k_2 = false;

    private Typeface l;

    /**
     * Reads the whole appearance up front; the font itself is resolved later through e, f or h.
     */
    public d(Context context, int id) {
        TypedArray appearance = context.obtainStyledAttributes(id, R.styleable.TextAppearance);
        a = appearance.getDimension(R.styleable.TextAppearance_android_textSize, 0.0f);
        b_4 = MaterialResources.getColorStateList(context, appearance, R.styleable.TextAppearance_android_textColor);
        MaterialResources.getColorStateList(context, appearance, R.styleable.TextAppearance_android_textColorHint);
        MaterialResources.getColorStateList(context, appearance, R.styleable.TextAppearance_android_textColorLink);
        c_4 = appearance.getInt(R.styleable.TextAppearance_android_textStyle, Typeface.NORMAL);
        d_3 = appearance.getInt(R.styleable.TextAppearance_android_typeface, 1);
        int textFontResId =
                getIndexWithValue(
                        appearance,
                        R.styleable.TextAppearance_fontFamily,
                        R.styleable.TextAppearance_android_fontFamily);
        // A resource id of 0 means no font resource, and h then skips any loading.
        j = appearance.getResourceId(textFontResId, 0);
        e_3 = appearance.getString(textFontResId);
        appearance.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        f_3 = MaterialResources.getColorStateList(context, appearance, R.styleable.TextAppearance_android_shadowColor);
        g = appearance.getFloat(R.styleable.TextAppearance_android_shadowDx, 0);
        h = appearance.getFloat(R.styleable.TextAppearance_android_shadowDy, 0);
        i = appearance.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0);
        appearance.recycle();
    }

    /** The first of the two indices that holds a value, else the second. */
    private static int getIndexWithValue(TypedArray attributes, int a, int b) {
        return attributes.hasValue(a) ? a : b;
    }

    /**
     * Builds a fallback only while l is null, so a font already loaded is never replaced. The
     * family name is tried first, then d_3 (1, 2, 3, anything else gives DEFAULT), and c_4 is
     * applied last.
     */
    private void d() {
        // First check if the font is specified within a font family
        if (l == null && e_3 != null) {
            l = Typeface.create(e_3, c_4);
        }

        if (l == null) {
            // 1 = sans serif, 2 = serif, 3 = monospace
            switch (d_3) {
                case 1:
                    l = Typeface.SANS_SERIF;
                    break;
                case 2:
                    l = Typeface.SERIF;
                    break;
                case 3:
                    l = Typeface.MONOSPACE;
                    break;
                default:
                    l = Typeface.DEFAULT;
                    break;
            }
            l = Typeface.create(l, c_4);
        }
    }

    /**
     * Returns at once with the fallback only; the font resource is never loaded here.
     */
    public Typeface e() {
        d();
        return l;
    }

    /**
     * Once k_2 is set, the cached typeface is returned and loading is never retried, even after a
     * failed attempt. Restricted contexts skip loading and go straight to the fallback.
     */
    public Typeface f(Context context) {
        if (k_2) {
            return l;
        }

        if (!context.isRestricted()) {
            try {
                l = ResourcesCompat.getFont(context, j);
                if (l != null) {
                    l = Typeface.create(l, c_4);
                }
            } catch (UnsupportedOperationException
                    | Resources.NotFoundException e) {
                // Ignored; the fallback typeface is used below.
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + e_3, e);
            }
        }

        // Any load failure above leaves l null, so the fallback is built here.
        d();

        k_2 = true;

        return l;
    }

    /**
     * The fallback is applied to the paint immediately, then the paint is updated again when the
     * real font arrives.
     */
    public void g(
            Context context,
            TextPaint textPaint,
            TextAppearanceFontCallback callback) {
        k(textPaint, e());
        h(
                context,
                new TextAppearanceFontCallback() {
                    @Override
                    public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
                        d.this.k(textPaint, typeface);
                        callback.onFontRetrieved(typeface, fontResolvedSynchronously);
                    }

                    @Override
                    public void onFontRetrievalFailed(int reason) {
                        callback.onFontRetrievalFailed(reason);
                    }
                });
    }

    public void h(
            Context context,
            TextAppearanceFontCallback callback) {
        // When fonts load synchronously, the font is loaded through f; otherwise only the fallback
        // is prepared before the request below.
        if (TextAppearanceConfig.shouldLoadFontSynchronously()) {
            f(context);
        } else {
            d();
        }

        // With no font resource there is nothing to fetch, so the fallback is reported as resolved
        // synchronously.
        if (j == 0) {
            k_2 = true;
        }

        if (k_2) {
            callback.onFontRetrieved(l, true);
            return;
        }

        // Both outcomes set k_2, so no later call repeats the request.
        try {
            ResourcesCompat.getFont(
                    context,
                    j,
                    new ResourcesCompat.FontCallback() {
                        @Override
                        public void onFontRetrieved(Typeface typeface) {
                            // The loaded typeface does not carry c_4, so the style is applied
                            // again.
                            d.this.l = Typeface.create(typeface, d.this.c_4);
                            d.this.k_2 = true;
                            callback.onFontRetrieved(d.this.l, false);
                        }

                        @Override
                        public void onFontRetrievalFailed(int reason) {
                            d.this.k_2 = true;
                            callback.onFontRetrievalFailed(reason);
                        }
                    },
                    null);
        } catch (Resources.NotFoundException e) {
            k_2 = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + e_3, e);
            k_2 = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
    }

    public void i(
            Context context,
            TextPaint textPaint,
            TextAppearanceFontCallback callback) {
        j(context, textPaint, callback);

        // The color follows the paint's drawable state; with no color list it is black.
        textPaint.setColor(
                b_4 != null
                        ? b_4.getColorForState(textPaint.drawableState, b_4.getDefaultColor())
                        : Color.BLACK);

        float shadowRadius = this.i;
        float shadowDx = this.g;
        float shadowDy = this.h;
        // With no shadow color list the shadow is transparent, so it is invisible whatever the
        // radius and offsets.
        int shadowColor = this.f_3 != null ? this.f_3.getColorForState(textPaint.drawableState, this.f_3.getDefaultColor()) : Color.TRANSPARENT;
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    public void j(
            Context context,
            TextPaint textPaint,
            TextAppearanceFontCallback callback) {
        if (TextAppearanceConfig.shouldLoadFontSynchronously()) {
            k(textPaint, f(context));
        } else {
            g(context, textPaint, callback);
        }
    }

    public void k(TextPaint textPaint, Typeface typeface) {
        textPaint.setTypeface(typeface);

        // Fake the styles the typeface itself does not provide
        int fakeStyle = c_4 & ~typeface.getStyle();
        textPaint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0);

        // a is the size from the appearance, 0 when the attribute is absent.
        textPaint.setTextSize(a);
    }

    public final float a;

}
