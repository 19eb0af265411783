/*
 * Full-screen viewer for the images in WallpaperPagerAdapter.pageImages, shown in a swipe-locked
 * pager that the previous and next buttons move one page at a time. A floating button opens a
 * three-item menu to share, save or set the current image as wallpaper; each action decodes the
 * current page's drawable again. The fabMenuOpen flag is shared by the expand and collapse
 * animations, the back handling and the navigation buttons, which close the menu first.
 * Interstitials are requested on back and on every fifth net navigation press, and a 1-based page
 * counter follows scrolling.
 */
package com.example.wallpapers_app;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.loreapps.wallpapers.best.hd.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

public class FullImageActivity extends Activity{

    /**
     * 1-based page number shown in countText, rewritten on every scroll callback.
     */
    private int currentPage = 1;

    /**
     * Set at the start of expand and collapse, before their animations end, so the end handlers
     * and click handlers see the intended state.
     */
    boolean fabMenuOpen = false;

    /**
     * Net count of next presses minus previous presses, starting at 1; an ad is requested whenever
     * it is a multiple of 5.
     */
    int swipeCount = 1;

    Typeface font;

    LinearLayout shareLayout;
    LinearLayout saveLayout;
    LinearLayout wallpaperLayout;

    TextView noTextView;
    TextView countText;

    FloatingActionButton mainFab;

    ImageView backButton;
    ImageView previousButton;
    ImageView nextButton;

    private InterstitialManager helper;

    /**
     * Each file name carries the current time in milliseconds, so repeated saves do not overwrite
     * one another. Returns null when the image could not be written.
     */
    private File saveImage(int position) {

        Calendar calendar = Calendar.getInstance();

        // The position is an index into pageImages, taken from the pager's current item.
        Bitmap bmp = BitmapFactory.decodeResource(
                this.getResources(), WallpaperPagerAdapter.pageImages[position]);

        File path = Environment.getExternalStorageDirectory();
        File dir = new File(path.getAbsolutePath() + "/HD_Wallpaper/");
        // The result of mkdirs is ignored; if the folder cannot be created, opening the stream
        // fails and the method returns null.
        dir.mkdirs();
        String fileName = "image" + calendar.getTimeInMillis()+".png";
        File file = new File(dir, fileName);

        try (OutputStream out = new FileOutputStream(file)) {
            // A false result from compress is turned into an exception so it reaches the same null
            // return as a write failure.
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Could not write " + file);
            }
            out.flush();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Asks the media scanner to index the new file so gallery apps can list it; completion is
        // not awaited.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()},
                null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {}
                });
        return file;
    }

    /**
     * Reverses expandFabMenu: turns the fab back by 180 degrees and slides the three layouts to
     * their rest position, hiding them only when the slide ends.
     */
    private void collapseFabMenu() {
        fabMenuOpen = false;
        // Clearing the listener keeps expand's end handler from forcing the rotation to 180 after
        // a collapse.
        mainFab.animate().rotationBy(-180).setListener(null);
        shareLayout.animate().translationY(0);
        saveLayout.animate().translationY(0);
        wallpaperLayout.animate().translationY(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!fabMenuOpen) {
                    shareLayout.setVisibility(View.GONE);
                    saveLayout.setVisibility(View.GONE);
                    wallpaperLayout.setVisibility(View.GONE);
                }
                // Snaps to 0 if the turn was interrupted: e.g. a collapse started at 90 degrees
                // ends at -90 and is reset to 0.
                if (mainFab.getRotation() != 0) {
                    mainFab.setRotation(0f);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Writes the image as a PNG with a fixed name in the external cache folder, so each share
     * replaces the last file, then opens a chooser. Any failure is only printed and no chooser
     * appears.
     */
    private void shareImage(int bitmapResourceId) {

        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), bitmapResourceId);

        try {

            File file = new File(this.getExternalCacheDir(), "shared_image.png");
            try (FileOutputStream fOut = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            }

            // Readable by every user so the receiving app can open the file named in the file URI.
            file.setReadable(true, false);

            final Intent intent = new Intent(android.content.Intent.ACTION_SEND);

            // FLAG_ACTIVITY_NEW_TASK is set on the share intent itself; the chooser built from it
            // is started from this activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

            // Text sent beside the image, built from this app's package name.
            intent.putExtra(Intent.EXTRA_TEXT, "Beautiful and Best Wallpapers for your mobile phone. \n \n" +
                    "https://play.google.com/store/apps/details?id="+ getPackageName());

            intent.setType("image/png");
            this.startActivity(Intent.createChooser(intent, "Share Wallpaper via"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Views are made visible before they slide, so the upward motion is seen; the three different
     * offsets stack the items above the fab.
     */
    private void expandFabMenu() {
        fabMenuOpen = true;
        shareLayout.setVisibility(View.VISIBLE);
        saveLayout.setVisibility(View.VISIBLE);
        wallpaperLayout.setVisibility(View.VISIBLE);
        mainFab.animate().rotationBy(180).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Snaps to exactly 180 when an interrupted turn ended elsewhere.
                if (mainFab.getRotation() != 180) {
                    mainFab.setRotation(180f);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        shareLayout.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        saveLayout.animate().translationY(-getResources().getDimension(R.dimen.standard_100));
        // The collapse listener is dropped, so it no longer fires when this slide ends.
        wallpaperLayout.animate().translationY(-getResources().getDimension(R.dimen.standard_145))
                .setListener(null);
    }

    @Override
    public void onBackPressed() {
        // With the menu open, back only closes it; otherwise an ad is requested and the activity
        // finishes.
        if (fabMenuOpen) {
            collapseFabMenu();
        } else {
            helper.showAd();
            super.onBackPressed();
        }
    }

    @SuppressLint({"WrongViewCast", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature must be requested before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.layout);

        helper = new InterstitialManager(this);

        // One typeface from the assets, shared by the page number and the text_no view.
        font = Typeface.createFromAsset(getAssets(), "fonts/borou.TTF");

        noTextView = findViewById(R.id.text_no);

        noTextView.setTypeface(font);

        shareLayout = findViewById(R.id.fabLayout1);
        saveLayout = findViewById(R.id.fabLayout2);
        wallpaperLayout = findViewById(R.id.fabLayout3);

        mainFab = findViewById(R.id.fab);
        FloatingActionButton fab1 = findViewById(R.id.fab1);
        FloatingActionButton fab2 = findViewById(R.id.fab2);
        FloatingActionButton fab3 = findViewById(R.id.fab3);

        // The same button toggles the menu, driven only by fabMenuOpen.
        mainFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fabMenuOpen) {
                    expandFabMenu();
                } else {
                    collapseFabMenu();
                }
            }
        });

        BannerAdLoader bannerAdLoader = new BannerAdLoader(this);
        bannerAdLoader.loadBanner(this);

        // Without a position extra the viewer opens on the first image.
        Bundle extras = getIntent().getExtras();
        // An intent without extras (the launcher's) or without a "position" key gives page 0.
        int value = extras == null ? 0 : extras.getInt("position");

        final CustomViewPager viewPager = findViewById(R.id.view_pager);
        WallpaperPagerAdapter adapter = new WallpaperPagerAdapter(this);
        // Locking swipes leaves the previous and next buttons as the only way to change page, so
        // every page change passes through swipeCount.
        viewPager.setSwipeLocked(Boolean.TRUE);
        viewPager.invalidate();
        viewPager.setAdapter(adapter);
        // ViewPager clamps a position outside the adapter's range to the nearest valid page.
        viewPager.setCurrentItem(value);

        countText = findViewById(R.id.count_id);
        countText.setTypeface(font);

        backButton = findViewById(R.id.backbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullImageActivity.this.onBackPressed();
            }
        });

        previousButton = findViewById(R.id.img_previous);
        nextButton = findViewById(R.id.img_next);

        previousButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (fabMenuOpen) {
                    collapseFabMenu();
                }

                // From the start value 1, the first previous press gives 0, and 0 % 5 is 0, so an
                // ad is requested; -5 also matches.
                swipeCount--;

                if (swipeCount % 5 == 0) {
                    helper.showAd();
                }

                // On the first page the target -1 is clamped to 0, so the page stays, though
                // swipeCount has still changed.
                viewPager.setCurrentItem(viewPager.getCurrentItem()-1, true);
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (fabMenuOpen) {
                    collapseFabMenu();
                }

                // Four next presses from the start take the count from 1 to 5 and request an ad.
                swipeCount++;

                if (swipeCount % 5 == 0) {
                    helper.showAd();
                }

                viewPager.setCurrentItem(viewPager.getCurrentItem()+1, true);

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {}

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
                // Position is the leftmost visible page, so page index 0 shows as 1; the text
                // updates on each scroll frame, not only when a page is selected.
                currentPage = position+1;
                countText.setText(String.valueOf(currentPage));
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapseFabMenu();
                // Resolves the drawable id from the page shown now; the pager index and pageImages
                // index are the same.
                int bitmapResourceId = WallpaperPagerAdapter.pageImages[viewPager.getCurrentItem()];
                shareImage(bitmapResourceId);
                // Shown after startActivity returns, whether or not sharing succeeded.
                Toast.makeText(getApplicationContext(),"Loading...!" , Toast.LENGTH_SHORT).show();
            }
        });

        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapseFabMenu();
                // saveImage returns null on any failure, which selects the error message.
                if (FullImageActivity.this.saveImage(viewPager.getCurrentItem()) != null) {
                    Toast.makeText(getApplicationContext(),"Image Saved",Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(),"Error saving image",Toast.LENGTH_LONG).show();
                }
            }
        });

        wallpaperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapseFabMenu();
                int pagerPosition = viewPager.getCurrentItem();
                Bitmap bitmap= BitmapFactory.decodeResource(FullImageActivity.this.getResources(),
                        WallpaperPagerAdapter.pageImages[pagerPosition]);
                WallpaperManager wallpaperManager=WallpaperManager.getInstance(getApplicationContext());

                try {
                    // Only an IOException from setBitmap leads to the error message.
                    wallpaperManager.setBitmap(bitmap);
                    Toast.makeText(getApplicationContext(),"Wallpaper set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(getApplicationContext(),"Error setting wallpaper", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }
}
