/*
 * Binds the article list screen, which has a drawer. The title, two list views and the drawer
 * layout are stored on the target activity, and the drawer button and close control forward clicks
 * to its drawerListener and close methods. The drawer button is both a field and a click source,
 * so its raw view is fetched once, cast for the field and kept for listener removal. unbind clears
 * every field and both listeners, then target.
 */
package cc.peltador.developer.activity.article;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import cc.peltador.developer.R;

public class ArticleListActivityBinder<T extends ArticleListActivity> implements Unbinder {
  protected T target;

  private View drawerView;

  private View closeView;

  public ArticleListActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // One lookup serves both the btn_drawer field and the listener; castView then throws if the
    // view is not an ImageButton.
    view = finder.findRequiredView(source, R.id.btn_drawer, "field 'btn_drawer' and method 'drawerListener'");
    target.btn_drawer = finder.castView(view, R.id.btn_drawer, "field 'btn_drawer'", ImageButton.class);
    drawerView = view;
    // The debouncing listener drops clicks that arrive right after an accepted one, so rapid taps
    // do not run drawerListener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.drawerListener();
      }
    });
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.lv_detail = finder.findRequiredViewAsType(source, R.id.lv_detail, "field 'lv_detail'", ListView.class);
    view = finder.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.btn_drawer = null;
    target.listView = null;
    target.mDrawerLayout = null;
    target.lv_detail = null;

    drawerView.setOnClickListener(null);
    drawerView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
