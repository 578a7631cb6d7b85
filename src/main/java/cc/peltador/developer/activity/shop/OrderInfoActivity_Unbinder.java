/*
 * Binds OrderInfoActivity's title, right button, refresh layout and list to its fields, and wires
 * the close view to userClose(). unbind() undoes all of it and may be called only once.
 */
package cc.peltador.developer.activity.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;

public class OrderInfoActivity_Unbinder<T extends OrderInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Only the close view is kept, since it is the one view with a listener to remove; the other
   * views exist only as fields on the activity.
   */
  private View closeButtonView;

  public OrderInfoActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btn_right = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.close, "method 'userClose'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClose();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.btn_right = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;

    closeButtonView.setOnClickListener(null);
    // Removing the listener drops the view's reference to the activity held by the anonymous
    // class.
    closeButtonView = null;

    this.target = null;
  }
}
