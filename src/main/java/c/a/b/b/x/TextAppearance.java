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

public class TextAppearance {

    public final ColorStateList textColor;
    public final ColorStateList shadowColor;
    public final String fontFamily;
    public final int textStyle;
    public final int typeface;
    private final int fontFamilyResourceId;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    private boolean fontResolved = false;

    private Typeface font;

    /**
     * Reads the whole appearance up front; the font itself is resolved later through
     * getFallbackFont, getFont or getFontAsync.
     */
    public TextAppearance(Context context, int id) {
        TypedArray appearance = context.obtainStyledAttributes(id, R.styleable.TextAppearance);
        textSize = appearance.getDimension(R.styleable.TextAppearance_android_textSize, 0.0f);
        textColor = MaterialResources.getColorStateList(context, appearance, R.styleable.TextAppearance_android_textColor);
        MaterialResources.getColorStateList(context, appearance, R.styleable.TextAppearance_android_textColorHint);
        MaterialResources.getColorStateList(context, appearance, R.styleable.TextAppearance_android_textColorLink);
        textStyle = appearance.getInt(R.styleable.TextAppearance_android_textStyle, Typeface.NORMAL);
        typeface = appearance.getInt(R.styleable.TextAppearance_android_typeface, 1);
        int textFontResId =
                getIndexWithValue(
                        appearance,
                        R.styleable.TextAppearance_fontFamily,
                        R.styleable.TextAppearance_android_fontFamily);
        // A resource id of 0 means no font resource, and getFontAsync then skips any loading.
        fontFamilyResourceId = appearance.getResourceId(textFontResId, 0);
        fontFamily = appearance.getString(textFontResId);
        appearance.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        shadowColor = MaterialResources.getColorStateList(context, appearance, R.styleable.TextAppearance_android_shadowColor);
        shadowDx = appearance.getFloat(R.styleable.TextAppearance_android_shadowDx, 0);
        shadowDy = appearance.getFloat(R.styleable.TextAppearance_android_shadowDy, 0);
        shadowRadius = appearance.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0);
        appearance.recycle();
    }

    /** The first of the two indices that holds a value, else the second. */
    private static int getIndexWithValue(TypedArray attributes, int a, int b) {
        return attributes.hasValue(a) ? a : b;
    }

    /**
     * Builds a fallback only while font is null, so a font already loaded is never replaced. The
     * family name is tried first, then typeface (1, 2, 3, anything else gives DEFAULT), and
     * textStyle is applied last.
     */
    private void createFallbackFont() {
        // First check if the font is specified within a font family
        if (font == null && fontFamily != null) {
            font = Typeface.create(fontFamily, textStyle);
        }

        if (font == null) {
            // 1 = sans serif, 2 = serif, 3 = monospace
            switch (typeface) {
                case 1:
                    font = Typeface.SANS_SERIF;
                    break;
                case 2:
                    font = Typeface.SERIF;
                    break;
                case 3:
                    font = Typeface.MONOSPACE;
                    break;
                default:
                    font = Typeface.DEFAULT;
                    break;
            }
            font = Typeface.create(font, textStyle);
        }
    }

    /**
     * Returns at once with the fallback only; the font resource is never loaded here.
     */
    public Typeface getFallbackFont() {
        createFallbackFont();
        return font;
    }

    /**
     * Once fontResolved is set, the cached typeface is returned and loading is never retried, even
     * after a failed attempt. Restricted contexts skip loading and go straight to the fallback.
     */
    public Typeface getFont(Context context) {
        if (fontResolved) {
            return font;
        }

        if (!context.isRestricted()) {
            try {
                font = ResourcesCompat.getFont(context, fontFamilyResourceId);
                if (font != null) {
                    font = Typeface.create(font, textStyle);
                }
            } catch (UnsupportedOperationException
                    | Resources.NotFoundException e) {
                // Ignored; the fallback typeface is used below.
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            }
        }

        // Any load failure above leaves font null, so the fallback is built here.
        createFallbackFont();

        fontResolved = true;

        return font;
    }

    /**
     * The fallback is applied to the paint immediately, then the paint is updated again when the
     * real font arrives.
     */
    public void getFontAsync(
            Context context,
            TextPaint textPaint,
            TextAppearanceFontCallback callback) {
        updateTextPaintMeasureState(textPaint, getFallbackFont());
        getFontAsync(
                context,
                new TextAppearanceFontCallback() {
                    @Override
                    public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
                        TextAppearance.this.updateTextPaintMeasureState(textPaint, typeface);
                        callback.onFontRetrieved(typeface, fontResolvedSynchronously);
                    }

                    @Override
                    public void onFontRetrievalFailed(int reason) {
                        callback.onFontRetrievalFailed(reason);
                    }
                });
    }

    public void getFontAsync(
            Context context,
            TextAppearanceFontCallback callback) {
        // When fonts load synchronously, the font is loaded through getFont; otherwise only the
        // fallback is prepared before the request below.
        if (TextAppearanceConfig.shouldLoadFontSynchronously()) {
            getFont(context);
        } else {
            createFallbackFont();
        }

        // With no font resource there is nothing to fetch, so the fallback is reported as resolved
        // synchronously.
        if (fontFamilyResourceId == 0) {
            fontResolved = true;
        }

        if (fontResolved) {
            callback.onFontRetrieved(font, true);
            return;
        }

        // Both outcomes set fontResolved, so no later call repeats the request.
        try {
            ResourcesCompat.getFont(
                    context,
                    fontFamilyResourceId,
                    new ResourcesCompat.FontCallback() {
                        @Override
                        public void onFontRetrieved(Typeface typeface) {
                            // The loaded typeface does not carry textStyle, so the style is applied
                            // again.
                            TextAppearance.this.font = Typeface.create(typeface, TextAppearance.this.textStyle);
                            TextAppearance.this.fontResolved = true;
                            callback.onFontRetrieved(TextAppearance.this.font, false);
                        }

                        @Override
                        public void onFontRetrievalFailed(int reason) {
                            TextAppearance.this.fontResolved = true;
                            callback.onFontRetrievalFailed(reason);
                        }
                    },
                    null);
        } catch (Resources.NotFoundException e) {
            fontResolved = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            fontResolved = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
    }

    public void updateDrawState(
            Context context,
            TextPaint textPaint,
            TextAppearanceFontCallback callback) {
        updateMeasureState(context, textPaint, callback);

        // The color follows the paint's drawable state; with no color list it is black.
        textPaint.setColor(
                textColor != null
                        ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor())
                        : Color.BLACK);

        // With no shadow color list the shadow is transparent, so it is invisible whatever the
        // radius and offsets.
        int shadowColor = this.shadowColor != null ? this.shadowColor.getColorForState(textPaint.drawableState, this.shadowColor.getDefaultColor()) : Color.TRANSPARENT;
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    public void updateMeasureState(
            Context context,
            TextPaint textPaint,
            TextAppearanceFontCallback callback) {
        if (TextAppearanceConfig.shouldLoadFontSynchronously()) {
            updateTextPaintMeasureState(textPaint, getFont(context));
        } else {
            getFontAsync(context, textPaint, callback);
        }
    }

    public void updateTextPaintMeasureState(TextPaint textPaint, Typeface typeface) {
        textPaint.setTypeface(typeface);

        // Fake the styles the typeface itself does not provide
        int fakeStyle = textStyle & ~typeface.getStyle();
        textPaint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0);

        // textSize is the size from the appearance, 0 when the attribute is absent.
        textPaint.setTextSize(textSize);
    }

    public final float textSize;

}
