/*
 * Binds the coin-detail screen's title, right-hand button and RecyclerView into the target, and
 * routes clicks on one more view to userClose. Only that click view is kept privately. unbind
 * clears its listener, nulls the three fields and the target, and throws if called again.
 */
package cc.peltador.developer.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class UserCoinsDetailActivityBinder<T extends UserCoinsDetailActivity> implements Unbinder {
  protected T target;

  private View closeView;

  public UserCoinsDetailActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, 2131231116, "field 'title'", TextView.class);
    target.btn_right = finder.findRequiredViewAsType(source, 2131230781, "field 'btn_right'", Button.class);
    // The RecyclerView is only stored; adapter and layout setup happen in the activity.
    target.recyclerView = finder.findRequiredViewAsType(source, 2131230968, "field 'recyclerView'", RecyclerView.class);
    // This id is the one UserSignActivity binds to close with @OnClick; here it leads to
    // userClose.
    view = finder.findRequiredView(source, 2131230776, "method 'userClose'");
    closeView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.title = null;
    target.btn_right = null;
    target.recyclerView = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
