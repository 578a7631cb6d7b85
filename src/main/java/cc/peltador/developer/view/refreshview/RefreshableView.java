package cc.peltador.developer.view.refreshview;

import android.view.View;

/**
 * 可刷新View的标记接口
 */
public interface RefreshableView<T extends View> {

}
