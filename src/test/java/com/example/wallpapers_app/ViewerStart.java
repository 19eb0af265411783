package com.example.wallpapers_app;

import android.content.Context;
import android.content.Intent;

import com.loreapps.wallpapers.best.hd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, not a test (surefire's names leave it out): {@code mvn -q test -Dtest=ViewerStart}
 * opens the viewer from the launcher's intent, {@code -Dposition=N} with page N as the app's
 * wallpaper grid opens it, brings it on screen and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerStart {

    @Test
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        String position = System.getProperty("position");
        Intent intent = position == null
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent(context, FullImageActivity.class)
                        .putExtra("position", Integer.parseInt(position));
        FullImageActivity activity =
                Robolectric.buildActivity(FullImageActivity.class, intent).setup().visible().get();
        CustomViewPager pager = activity.findViewById(R.id.view_pager);
        System.out.println("Viewer on screen: page label " + activity.countText.getText()
                + ", page " + pager.getCurrentItem() + " of " + pager.getAdapter().getCount()
                + " showing " + context.getResources().getResourceEntryName(
                        WallpaperPagerAdapter.pageImages[pager.getCurrentItem()]));
    }
}
