/*
 * TextView whose three constructors each apply the shared AppContext.fontTypeface, so instances
 * inflated from XML and instances created in code use the same font.
 */
package cc.peltador.developer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cc.peltador.developer.app.AppContext;

/**
 * 创建字体的TextView
 */
public class TypefaceTextView extends TextView {
    public TypefaceTextView(Context context) {
        super(context);
        // The typeface is read once at construction, so changing AppContext.fontTypeface later
        // does not update views that already exist.
        setTypeface(AppContext.fontTypeface);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(AppContext.fontTypeface);
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(AppContext.fontTypeface);
    }
}
