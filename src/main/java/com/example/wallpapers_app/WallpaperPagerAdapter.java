/*
 * Supplies a pager's pages by position: each page is a new ImageView of one drawable id, and that
 * view itself is the key object the pager holds, compares and later hands back for removal.
 */
package com.example.wallpapers_app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.loreapps.wallpapers.best.hd.R;

/** The viewer's pages: one for each wallpaper of pageImages, showing its image. */
public class WallpaperPagerAdapter extends PagerAdapter {

    /** The wallpapers' drawable ids, in page order. */
    public static final int[] pageImages = {
            R.drawable.wallpaper_1, R.drawable.wallpaper_2, R.drawable.wallpaper_3,
            R.drawable.wallpaper_4, R.drawable.wallpaper_5, R.drawable.wallpaper_6,
    };

    private final Context context;

    public WallpaperPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count follows the array: with six ids the pages are positions 0 to 5, and adding an
        // id adds a page.
        return pageImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the view itself as the page's key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the whole page, keeping the image's proportions and cutting off what
        // overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(pageImages[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView that instantiateItem returned, so the cast holds.
        container.removeView((View) object);
    }
}
