/*
 * Wires an AboutusActivity to its layout. The constructor looks up the title, right button and two
 * version text views in the source and stores them straight into the activity's fields, then
 * routes a debounced click on one view to the activity's close(). unbind() undoes both by nulling
 * the fields and the listener. It then clears target, so a second call throws
 * IllegalStateException.
 */
package cc.peltador.developer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;

public class AboutusActivityUnbinder<T extends AboutusActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can find this view again and remove the click listener set on it.
   */
  private View closeView;

  public AboutusActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btn_right = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.tv_version1 = finder.findRequiredViewAsType(source, R.id.tv_version1, "field 'tv_version1'", TextView.class);
    target.tv_version2 = finder.findRequiredViewAsType(source, R.id.tv_version2, "field 'tv_version2'", TextView.class);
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
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.title = null;
    target.btn_right = null;
    target.tv_version1 = null;
    target.tv_version2 = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
