/*
 * Drives the full-image viewer through intents and taps, checking its page, page label, menu rows,
 * written files, started intents, toasts and wallpaper. Shared helpers open the activity on
 * screen, tap a view and let its delayed work and a frame run, read the pager's page and count ad
 * log lines. Ad behaviour is checked only through lines logged under the tag Ads, and written
 * images by comparing the pixel at (0,0) with the current page's drawable.
 */
package com.example.wallpapers_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.loreapps.wallpapers.best.hd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FullImageActivityTest {

    private FullImageActivity open(Intent intent) {
        // Brings the activity through its lifecycle to a resumed, on-screen state, so its views
        // are laid out and take clicks.
        return Robolectric.buildActivity(FullImageActivity.class, intent).setup().visible().get();
    }

    private FullImageActivity open(int position) {
        Context context = RuntimeEnvironment.getApplication();
        // The "position" extra chooses the starting page.
        return open(new Intent(context, FullImageActivity.class).putExtra("position", position));
    }

    private static void tap(FullImageActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Moves the main looper's clock on two seconds, so delayed work queued by the click, such
        // as animations, runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A frame, as the screen would draw it: the pager's scroll ends and reports its page.
        activity.getWindow().getDecorView().draw(new Canvas());
    }

    private static int page(FullImageActivity activity) {
        return ((CustomViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem();
    }

    private static long logged(String message) {
        // Counts exact matches only, so a check expecting 1 also fails when a message is logged
        // twice.
        return ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.equals(message)).count();
    }

    /** The colour of the current page's wallpaper, against which written images are checked. */
    private static int colourOf(FullImageActivity activity) {
        // Pixel (0,0) tells the images apart only as far as the wallpapers differ there.
        return BitmapFactory.decodeResource(activity.getResources(),
                WallpaperPagerAdapter.pageImages[page(activity)]).getPixel(0, 0);
    }

    private static int colourOf(File file) {
        return BitmapFactory.decodeFile(file.getPath()).getPixel(0, 0);
    }

    @Test
    public void opensFullScreenAtThePositionOrAtPageZeroFromTheLauncher() {
        FullImageActivity activity = open(2);
        assertEquals(2, page(activity));
        // The label is one-based: page 2 shows "3".
        assertEquals("3", activity.countText.getText().toString());
        assertSame(activity.font, activity.noTextView.getTypeface());
        assertSame(activity.font, activity.countText.getTypeface());
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        Context context = RuntimeEnvironment.getApplication();
        // The launcher's intent carries no position extra, so the viewer starts at page 0,
        // labelled "1".
        activity = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        assertEquals(0, page(activity));
        assertEquals("1", activity.countText.getText().toString());
    }

    @Test
    public void openingLoadsTheBannerAndAnInterstitial() {
        open(0);
        assertEquals(1, logged("banner loaded"));
        assertEquals(1, logged("interstitial loaded"));
    }

    @Test
    public void nextAndPreviousMoveOnePageCloseTheMenuAndShowAnAdOnMultiplesOfFive() {
        FullImageActivity activity = open(0);
        // Opens the menu first, so each next tap can be checked for closing it.
        tap(activity, R.id.fab);
        for (int i = 0; i < 4; i++) {
            tap(activity, R.id.img_next);
            assertFalse(activity.fabMenuOpen);
        }
        // Four next taps from page 0 reach page 4, labelled "5", which is the multiple of five
        // that shows the first ad.
        assertEquals(4, page(activity));
        assertEquals("5", activity.countText.getText().toString());
        assertEquals(1, logged("interstitial shown"));

        activity = open(0);
        tap(activity, R.id.img_previous);
        assertEquals(0, page(activity));
        // Log lines gather across both activities in this test, so 2 means the previous tap added
        // one show even though the page stayed at 0.
        assertEquals(2, logged("interstitial shown"));
    }

    @Test
    public void theMainButtonOpensAndClosesTheThreeActions() {
        FullImageActivity activity = open(0);
        int[] rows = {R.id.fabLayout1, R.id.fabLayout2, R.id.fabLayout3};
        tap(activity, R.id.fab);
        for (int row : rows) {
            assertEquals(View.VISIBLE, activity.findViewById(row).getVisibility());
        }
        tap(activity, R.id.fab);
        for (int row : rows) {
            assertEquals(View.GONE, activity.findViewById(row).getVisibility());
        }
    }

    @Test
    public void shareWritesTheCurrentImageAndStartsAChooser() {
        FullImageActivity activity = open(3);
        // Page 3's image goes out through the first action row.
        tap(activity, R.id.fabLayout1);

        File file = new File(activity.getExternalCacheDir(), "shared_image.png");
        assertEquals(colourOf(activity), colourOf(file));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The shared text must carry the app's package as "id=", tying the message to this app.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + activity.getPackageName()));
        assertEquals("Loading...!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesANewImageEachTimeAndScansIt() {
        FullImageActivity activity = open(1);
        tap(activity, R.id.fabLayout2);
        tap(activity, R.id.fabLayout2);

        File dir = new File(Environment.getExternalStorageDirectory(), "HD_Wallpaper");
        // Only names of the form image<digits>.png count, and two saves must leave two separate
        // files.
        File[] files = dir.listFiles((d, name) -> name.matches("image\\d+\\.png"));
        assertEquals(2, files.length);
        for (File file : files) {
            assertEquals(colourOf(activity), colourOf(file));
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
        }
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveThatCannotWriteReportsAnErrorAndScansNothing() throws Exception {
        // A plain file where the folder should be: the folder can't be made, nor the image written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "HD_Wallpaper").createNewFile());
        tap(open(1), R.id.fabLayout2);

        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        assertEquals("Error saving image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAsWallpaperHandsTheCurrentImageToTheWallpaperManager() {
        // Position 5 is the last page of the six wallpapers.
        FullImageActivity activity = open(5);
        tap(activity, R.id.fabLayout3);

        WallpaperManager manager = WallpaperManager.getInstance(activity);
        assertEquals(colourOf(activity),
                shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesAnOpenMenuFirstThenShowsTheAdAndCloses() {
        FullImageActivity activity = open(0);
        tap(activity, R.id.fab);
        // With the menu open, back only closes it: the activity stays and no ad is shown.
        activity.onBackPressed();
        assertFalse(activity.fabMenuOpen);
        assertFalse(activity.isFinishing());
        assertEquals(0, logged("interstitial shown"));

        // With the menu already closed, the back button shows one ad and finishes.
        tap(activity, R.id.backbtn);
        assertTrue(activity.isFinishing());
        assertEquals(1, logged("interstitial shown"));
    }
}
