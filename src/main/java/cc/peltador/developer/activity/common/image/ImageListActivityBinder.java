/*
 * Wires an ImageListActivity through ButterKnife's Finder. mImagesGv and btn_right are stored on
 * the target, and btn_close gets a debouncing listener that calls userClose. unbind nulls both
 * fields, removes that listener and clears target, so it can run only once.
 */
package cc.peltador.developer.activity.common.image;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;

public class ImageListActivityBinder<T extends ImageListActivity> implements Unbinder {
  protected T target;

  private View closeView;

  public ImageListActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The gridView id is cast to GridView into mImagesGv, replacing the null the field starts
    // with.
    target.mImagesGv = finder.findRequiredViewAsType(source, R.id.gridView, "field 'mImagesGv'", GridView.class);
    target.btn_right = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    // btn_close is bound only for its click and has no target field.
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
    // target is null only after an earlier unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImagesGv = null;
    target.btn_right = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
