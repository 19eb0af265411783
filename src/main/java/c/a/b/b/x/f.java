package c.a.b.b.x;

import android.graphics.Typeface;

/** The callback of d's font calls (TextAppearanceFontCallback); its callers implement it. */
public abstract class f {

    public abstract void b(Typeface typeface, boolean fontResolvedSynchronously);

    public abstract void a(int reason);
}
