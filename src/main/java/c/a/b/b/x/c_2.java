package c.a.b.b.x;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

/** The short name for MaterialResources. */
public final class c_2 {

    private c_2() {}

    public static ColorStateList a(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }

    /** The first of the two indices that holds a value, else the second. */
    public static int e(TypedArray attributes, int a, int b) {
        return attributes.hasValue(a) ? a : b;
    }
}
