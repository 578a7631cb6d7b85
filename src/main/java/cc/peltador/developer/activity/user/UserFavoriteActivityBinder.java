/*
 * Binds the favorites screen's title, right-hand button, favorites label, SwipeRefreshLayout and
 * RecyclerView into the target, and routes clicks on one more view to userClose. Only that click
 * view is kept privately for unbind. unbind detaches its listener, then nulls the five fields and
 * the target. A second call throws.
 */
package cc.peltador.developer.activity.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class UserFavoriteActivityBinder<T extends UserFavoriteActivity> implements Unbinder {
  protected T target;

  private View closeView;

  public UserFavoriteActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, 2131231116, "field 'title'", TextView.class);
    target.btn_right = finder.findRequiredViewAsType(source, 2131230781, "field 'btn_right'", Button.class);
    target.tv_favorite = finder.findRequiredViewAsType(source, 2131231150, "field 'tv_favorite'", TextView.class);
    // mRefreshLayout and recyclerView are only stored; no listener is set on them here.
    target.mRefreshLayout = finder.findRequiredViewAsType(source, 2131230805, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, 2131230972, "field 'recyclerView'", RecyclerView.class);
    // The close view is bound by method only, so it needs no field and no cast.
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
    // Throws when bindings were already cleared, because target is set to null at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.title = null;
    target.btn_right = null;
    target.tv_favorite = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
