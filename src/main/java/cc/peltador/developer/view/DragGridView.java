package cc.peltador.developer.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The channel grid of the home screen: a grid as tall as its rows, for use inside a ScrollView.
 */
public class DragGridView extends WrapHeightGridView {

    /**
     * There is only the inflation constructor; all behaviour comes from WrapHeightGridView.
     */
    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
