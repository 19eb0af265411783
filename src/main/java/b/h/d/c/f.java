package b.h.d.c;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;

import androidx.core.content.res.ResourcesCompat;

/** The short name for ResourcesCompat's font loading. */
public final class f {

    private f() {}

    public static Typeface b(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }

    public static void d(Context context, int id, a_2 callback, Handler handler) {
        ResourcesCompat.getFont(context, id, callback, handler);
    }

    /** ResourcesCompat.FontCallback, its two methods under their short names. */
    public abstract static class a_2 extends ResourcesCompat.FontCallback {

        public abstract void d(Typeface typeface);

        public abstract void c(int reason);

        @Override
        public void onFontRetrieved(Typeface typeface) {
            d(typeface);
        }

        @Override
        public void onFontRetrievalFailed(int reason) {
            c(reason);
        }
    }
}
