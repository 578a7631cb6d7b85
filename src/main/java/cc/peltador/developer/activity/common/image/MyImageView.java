/*
 * An ImageView that records its latest measured width and height in a Point, which getPoint
 * returns.
 */
package cc.peltador.developer.activity.common.image;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageView extends ImageView {
    /**
     * One Point is updated in place on every measure pass, so a held reference sees later sizes,
     * and both values are 0 before the first measure.
     */
    private Point measuredSize = new Point();

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Point getPoint(){
        return measuredSize;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredSize.x = getMeasuredWidth();
        measuredSize.y = getMeasuredHeight();
    }
}
