/*
 * Checks the swipe lock of the custom pager, MaterialRadioButton's choice between an explicit tint
 * and theme-derived colours, and TextAppearance's paint updates and font resolution. One activity
 * serves as context and view host, and one callback records every font outcome in got, so a test
 * can compare the exact sequence of calls. Colours are checked against the theme's own attributes,
 * composited the way the button builds its list.
 */
package com.example.wallpapers_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.core.graphics.ColorUtils;
import androidx.core.widget.CompoundButtonCompat;

import c.a.b.b.w.MaterialRadioButton;
import c.a.b.b.x.TextAppearance;

import com.google.android.material.resources.TextAppearanceFontCallback;
import com.loreapps.wallpapers.best.hd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own activity and an
     * empty got.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();

    /** Material's bold button text: 14sp, the family sans-serif-medium, ?android:textColorPrimary. */
    private static final int BOLD_BUTTON = R.style.Base_TextAppearance_MaterialComponents_Button;

    /** What the font calls hand to their callback, in order. */
    private final List<Object> got = new ArrayList<>();

    /**
     * A found font adds two entries, the typeface and then the synchronous flag; a failure adds
     * one, the reason.
     */
    private final TextAppearanceFontCallback callback = new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
            got.add(typeface);
            got.add(fontResolvedSynchronously);
        }

        @Override
        public void onFontRetrievalFailed(int reason) {
            got.add(reason);
        }
    };

    private static final int[] ENABLED_CHECKED = {android.R.attr.state_enabled, android.R.attr.state_checked};

    private int themeColour(int attr) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(attr, value, true);
        // With references resolved, data holds the final colour value of a colour attribute.
        return value.data;
    }

    private boolean dragMoves(boolean locked) {
        // A fresh pager on each call, so the locked and unlocked runs start on page 0 with no
        // state shared.
        CustomViewPager pager = new CustomViewPager(activity, null);
        pager.setAdapter(new WallpaperPagerAdapter(activity));
        pager.setSwipeLocked(locked);
        activity.setContentView(pager);
        // Runs the pending layout so the pager has a width before it is touched.
        shadowOf(activity.getMainLooper()).idle();
        long time = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300, 100, 0));
        // Fourteen moves of 20 px each, 10 ms apart, drag the touch 280 px leftward, enough to
        // page when swiping is allowed.
        for (int x = 280; x >= 20; x -= 20) {
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time += 10, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 20, 100, 0));
        return pager.getCurrentItem() != 0;
    }

    @Test
    public void aDragPagesOnlyWhileSwipingIsUnlocked() {
        assertFalse(dragMoves(true));
        assertTrue(dragMoves(false));
    }

    @Test
    public void radioButtonTakesItsTintOrTheThemeColours() {
        AttributeSet tinted = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.buttonTint, "#FF00FF00").build();
        MaterialRadioButton button = new MaterialRadioButton(activity, tinted);
        // A single-colour list has that colour as its default, so this reads back the attribute's
        // value.
        assertEquals(0xFF00FF00, CompoundButtonCompat.getButtonTintList(button).getDefaultColor());

        button = new MaterialRadioButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").build());
        // Attaching runs onAttachedToWindow, which applies the theme list because no tint was set.
        activity.setContentView(button);
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(button);
        int surface = themeColour(R.attr.colorSurface);
        int onSurface = themeColour(R.attr.colorOnSurface);
        // Row 0 layers primary over surface at alpha 1, giving primary composited on surface.
        assertEquals(ColorUtils.compositeColors(themeColour(R.attr.colorPrimary), surface),
                tint.getColorForState(ENABLED_CHECKED, 0));
        // State {enabled} alone matches the enabled-unchecked row: 0.54 × 255 = 137.7, which is
        // 138.
        assertEquals(ColorUtils.compositeColors(ColorUtils.setAlphaComponent(onSurface, 138), surface),
                tint.getColorForState(new int[] {android.R.attr.state_enabled}, 0));
        // State {checked} alone has no enabled, so it matches the disabled-checked row: 0.38 × 255
        // = 96.9, which is 97.
        assertEquals(ColorUtils.compositeColors(ColorUtils.setAlphaComponent(onSurface, 97), surface),
                tint.getColorForState(new int[] {android.R.attr.state_checked}, 0));

        button.setUseMaterialThemeColors(false);
        // Passing false clears the tint rather than restoring the attribute's.
        assertNull(CompoundButtonCompat.getButtonTintList(button));
    }

    @Test
    public void textAppearanceSetsSizeColourAndShadowOnAPaint() {
        TextAppearance appearance = new TextAppearance(activity, BOLD_BUTTON);
        TypedArray style = activity.obtainStyledAttributes(
                BOLD_BUTTON, new int[] {android.R.attr.textColor});
        ColorStateList colours = style.getColorStateList(0);
        TextPaint paint = new TextPaint();
        // A disabled state is chosen so the state's colour differs from the default (checked
        // below), proving the lookup used the paint's state.
        paint.drawableState = new int[] {-android.R.attr.state_enabled};
        appearance.updateDrawState(activity, paint, callback);

        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                activity.getResources().getDisplayMetrics()), paint.getTextSize(), 0.01f);
        assertEquals(colours.getColorForState(paint.drawableState, 0), paint.getColor());
        assertTrue(colours.getColorForState(paint.drawableState, 0) != colours.getDefaultColor());
        // Transparent is what updateDrawState sets when the appearance has no shadow colour list.
        assertEquals(Color.TRANSPARENT, paint.getShadowLayerColor());
    }

    @Test
    public void textAppearanceFakesOnlyTheStylesTheTypefaceLacks() {
        TextAppearance bold = new TextAppearance(activity, BOLD_BUTTON);
        // The host's paint keeps no fake bold, so this one records what it is asked.
        var paint = new TextPaint() {
            boolean fakeBold;

            @Override
            public void setFakeBoldText(boolean fakeBoldText) {
                fakeBold = fakeBoldText;
            }
        };
        // The appearance's textStyle is bold, and DEFAULT has style 0, so fakeStyle = BOLD & ~0 =
        // BOLD: fake bold is on, and with no italic the skew stays 0.
        bold.updateTextPaintMeasureState(paint, Typeface.DEFAULT);
        assertTrue(paint.fakeBold);
        assertEquals(0f, paint.getTextSkewX(), 0f);
        // DEFAULT_BOLD already has style BOLD, so fakeStyle = BOLD & ~BOLD = 0 and fake bold turns
        // off.
        bold.updateTextPaintMeasureState(paint, Typeface.DEFAULT_BOLD);
        assertFalse(paint.fakeBold);
    }

    @Test
    public void textAppearanceFallsBackToItsFamilyOrTypefaceAndResolvesOnce() {
        TextAppearance bold = new TextAppearance(activity, BOLD_BUTTON);
        // The family comes from the style's family string, and the bold style from its textStyle.
        assertEquals("sans-serif-medium", shadowOf(bold.getFallbackFont()).getFontDescription().getFamilyName());
        assertEquals(Typeface.BOLD, bold.getFallbackFont().getStyle());
        TextAppearance plain = new TextAppearance(activity, android.R.style.TextAppearance);
        // Without a family string the typeface switch decides, where the default value 1 gives
        // SANS_SERIF.
        assertEquals("sans-serif", shadowOf(plain.getFallbackFont()).getFontDescription().getFamilyName());

        Typeface font = bold.getFont(activity);
        assertEquals(Typeface.BOLD, font.getStyle());
        // Once fontResolved is set, getFont returns the cached typeface without loading again.
        assertSame(font, bold.getFont(activity));
    }

    @Test
    public void textAppearanceHandsTheFallbackToTheCallbackAtOnce() {
        TextAppearance appearance = new TextAppearance(activity, BOLD_BUTTON);
        // Both calls report the fallback as resolved synchronously, which happens once
        // fontResolved is set, here by a zero font resource id or by getFont when loading is
        // synchronous.
        appearance.getFontAsync(activity, callback);
        TextPaint paint = new TextPaint();
        appearance.getFontAsync(activity, paint, callback);
        // Four entries: the two-argument call and then the paint version each add the typeface and
        // true.
        assertEquals(List.of(appearance.getFallbackFont(), true, appearance.getFallbackFont(), true), got);
        // The paint gets the fallback first, then the same typeface again through the wrapping
        // callback.
        assertSame(appearance.getFallbackFont(), paint.getTypeface());
    }
}
