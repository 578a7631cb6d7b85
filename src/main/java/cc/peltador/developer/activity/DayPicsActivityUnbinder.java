/*
 * Binds a DayPicsActivity's title, right button and ViewPager from the source into its fields, and
 * routes a debounced click on one view to close(). The clicked view is held in closeView so
 * unbind() can detach its listener. unbind() then nulls the fields and target, so calling it twice
 * throws IllegalStateException.
 */
package cc.peltador.developer.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;

public class DayPicsActivityUnbinder<T extends DayPicsActivity> implements Unbinder {
  protected T target;

  private View closeView;

  public DayPicsActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btn_right = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = finder.findRequiredView(source, 2131230776, "method 'close'");
    closeView = view;
    // The debouncing listener ignores clicks that arrive right after one it has just handled, so a
    // fast double tap calls close() only once.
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
    target.viewPager = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
