/*
 * Wires an ImageChooseActivity through ButterKnife's Finder. btn_right is stored on the target,
 * and btn_close gets a debouncing listener that calls userClose. unbind nulls the field, removes
 * the listener and clears target, so it can run only once.
 */
package cc.peltador.developer.activity.common.image;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;

public class ImageChooseActivityBinder<T extends ImageChooseActivity> implements Unbinder {
  protected T target;

  private View closeView;

  public ImageChooseActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.btn_right = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    // btn_close is bound only for its click, so closeView alone keeps it for removing the
    // listener.
    view = finder.findRequiredView(source, R.id.btn_close, "method 'userClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userClose();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, because closeView is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_right = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
