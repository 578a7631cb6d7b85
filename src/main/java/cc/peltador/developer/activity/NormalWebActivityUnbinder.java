/*
 * Adds only a debounced close handler on top of the base web-activity binding. The constructor
 * binds the base views first, and unbind() clears the base bindings before detaching the close
 * listener.
 */
package cc.peltador.developer.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.BaseWebActivityUnbinder;

public class NormalWebActivityUnbinder<T extends NormalWebActivity> extends BaseWebActivityUnbinder<T> {

  /**
   * Held solely so unbind() can remove the listener set in the constructor.
   */
  private View closeView;

  public NormalWebActivityUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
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
    super.unbind();

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
