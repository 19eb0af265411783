package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The short name that the radio button {@code c.a.b.b.w.a_2} extends: AppCompatRadioButton. */
public class s extends AppCompatRadioButton {

    public s(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
