/*
 * Extends the base web-activity binding with share and like buttons and a debounced close handler.
 * The constructor lets the superclass bind first and then adds its own lookups. unbind() lets the
 * superclass run before clearing the subclass fields and the close listener.
 */
package cc.peltador.developer.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.BaseWebActivityUnbinder;
import cc.peltador.developer.R;

public class AdWebActivityUnbinder<T extends AdWebActivity> extends BaseWebActivityUnbinder<T> {
  private View closeView;

  public AdWebActivityUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.btn_share = finder.findRequiredViewAsType(source, R.id.btn_share, "field 'btn_share'", ImageButton.class);
    target.btn_like = finder.findRequiredViewAsType(source, R.id.btn_like, "field 'btn_like'", ImageButton.class);
    view = finder.findRequiredView(source, 2131230776, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    // Target is copied to a local before super.unbind() so that the share and like fields can
    // still be reached, whatever the base call does to this.target.
    T target = this.target;
    super.unbind();
    target.btn_share = null;
    target.btn_like = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
