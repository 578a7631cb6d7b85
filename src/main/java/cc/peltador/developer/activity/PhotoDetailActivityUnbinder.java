/*
 * Binds a PhotoDetailActivity's pull-back layout, photo view and toolbar into its fields, and
 * sends debounced clicks on the fab to savePic(). Field names differ from the ids: iv_photo comes
 * from R.id.picture and toolbar from R.id.topBar, so renaming a layout id means editing the
 * matching lookup here. unbind() nulls everything and clears target, so a second call throws.
 */
package cc.peltador.developer.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;
import cc.peltador.developer.view.PullBackLayout;

import uk.co.senab.photoview.PhotoView;

public class PhotoDetailActivityUnbinder<T extends PhotoDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The fab view is retained so unbind() can remove its click listener.
   */
  private View savePicView;

  public PhotoDetailActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.pullBackLayout = finder.findRequiredViewAsType(source, R.id.pullBackLayout, "field 'pullBackLayout'", PullBackLayout.class);
    target.iv_photo = finder.findRequiredViewAsType(source, R.id.picture, "field 'iv_photo'", PhotoView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.topBar, "field 'toolbar'", Toolbar.class);
    view = finder.findRequiredView(source, R.id.fab, "method 'savePic'");
    savePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePic();
      }
    });

  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.pullBackLayout = null;
    target.iv_photo = null;
    target.toolbar = null;

    savePicView.setOnClickListener(null);
    savePicView = null;

    this.target = null;
  }
}
