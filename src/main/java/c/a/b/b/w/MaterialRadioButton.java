/*
 * Radio button that can tint its button from the theme's primary, on-surface and surface colors
 * instead of an explicit tint. The constructor reads an explicit buttonTint and the
 * useMaterialThemeColors flag from attributes. onAttachedToWindow applies the theme-derived list
 * only when the flag is on and no tint list is present, while setUseMaterialThemeColors applies or
 * clears it at once. The theme-derived list is built lazily and cached in
 * materialThemeColorsTintList.
 */
package c.a.b.b.w;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class MaterialRadioButton extends AppCompatRadioButton {

    /**
     * Fallback style used both for wrapping the context and for reading attributes when neither
     * the XML nor the style attribute supplies a value.
     */
    private static final int DEF_STYLE_RES = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
    // Enabled/disabled combined with checked/unchecked
    private static final int[][] ENABLED_CHECKED_STATES =
            new int[][] {
                        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked},
            };

    /**
     * Null until the first call of getMaterialThemeColorsTintList; after that the same list is
     * returned, so the theme colors are resolved only once per view.
     */
    private ColorStateList materialThemeColorsTintList;

    private boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor with the theme's radioButtonStyle attribute as
        // the default style.
        this(context, attrs, R.attr.radioButtonStyle);
    }

    public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);
        // Re-reads the context because super received the overlay-wrapped one; attributes and
        // colors must be resolved against that themed context, not the caller's.
        context = getContext();

        TypedArray attributes =
                ThemeEnforcement.obtainStyledAttributes(
                        context,
                        attrs,
                        R.styleable.MaterialRadioButton,
                        defStyleAttr,
                        DEF_STYLE_RES);

        // The tint is set only when buttonTint has a value, so an absent attribute leaves the tint
        // from the superclass untouched.
        if (attributes.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(
                    this,
                    MaterialResources.getColorStateList(
                            context,
                            attributes,
                            R.styleable.MaterialRadioButton_buttonTint));
        }

        // Defaults to false; the flag is only stored here and takes effect in onAttachedToWindow.
        useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);

        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialThemeColorsTintList == null) {
            int colorPrimary = MaterialColors.getColor(this, R.attr.colorPrimary);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

            // colors[i] pairs with ENABLED_CHECKED_STATES[i]: enabled checked, enabled unchecked,
            // disabled checked, disabled unchecked; both disabled rows share one value.
            int[] colors = new int[ENABLED_CHECKED_STATES.length];

            // An overlay alpha of 1 gives the full primary color for checked; the 0.54 and 0.38
            // blends of on-surface over surface make unchecked and disabled states fainter.
            colors[0] = MaterialColors.layer(colorSurface, colorPrimary, 1f);

            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

            materialThemeColorsTintList = new ColorStateList(ENABLED_CHECKED_STATES, colors);
        }

        return materialThemeColorsTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // useMaterialThemeColors comes from the attribute read in the constructor or from the
        // setter.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            // Apply the theme colors only when no tint list was set
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false sets the tint list to null, which also clears a buttonTint read from XML
        // in the constructor.
        CompoundButtonCompat.setButtonTintList(
                this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
