/*
 * Finds DevNavActivity's views by id and assigns them to its fields. It then attaches debounced
 * click listeners to the drawer, commit and back buttons, which call drawerListener, userCommitNav
 * and close. Those three views are kept so that unbind() can remove their listeners, and unbind()
 * clears all six view fields and the target and throws if called twice. Every lookup is required,
 * so an id missing from the layout fails at bind time with a message naming the field or method.
 */
package cc.peltador.developer.activity.nav;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;

public class DevNavUnbinder<T extends DevNavActivity> implements Unbinder {
  protected T target;

  /**
   * btn_commit and btn_back have no fields on the activity, so userCommitView and closeView are
   * the only references kept for detaching their listeners.
   */
  private View drawerView;
  private View userCommitView;
  private View closeView;

  public DevNavUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // btn_drawer is both a field and a click target, so it is found once as a View, cast into the
    // field and given the listener.
    view = finder.findRequiredView(source, R.id.btn_drawer, "field 'btn_drawer' and method 'drawerListener'");
    target.btn_drawer = finder.castView(view, R.id.btn_drawer, "field 'btn_drawer'", ImageButton.class);
    drawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawerListener();
      }
    });
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.lv_category = finder.findRequiredViewAsType(source, R.id.lv_category, "field 'lv_category'", ListView.class);
    // The description names only the method, because no activity field is bound to btn_commit.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'userCommitNav'");
    userCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userCommitNav();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "method 'close'");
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
    // A second unbind() throws here, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.btn_drawer = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.mDrawerLayout = null;
    target.lv_category = null;

    // The anonymous listeners capture target, so removing them stops the view tree from keeping
    // the activity reachable.
    drawerView.setOnClickListener(null);
    drawerView = null;
    userCommitView.setOnClickListener(null);
    userCommitView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // Clearing target makes any later unbind() hit the IllegalStateException above.
    this.target = null;
  }
}
