// Part of the test host, not of the app: Robolectric 4.18.1's WallpaperManager shadow names this
// class, which Android 35 lacks; this empty one lets the shadow load.
package android.app.wallpaper;

public class WallpaperDescription {}
