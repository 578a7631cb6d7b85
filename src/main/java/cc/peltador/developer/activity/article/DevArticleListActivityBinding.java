/*
 * Connects DevArticleListActivity's refresh layout, title, list and search button fields to views
 * found by id. It sends debounced clicks on btn_search and btn_left to searchListener and close.
 * The two clicked views are kept so unbind can take their listeners off. unbind then nulls every
 * bound field and the target, and a second call throws IllegalStateException.
 */
package cc.peltador.developer.activity.article;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import cc.peltador.developer.R;

/**
 * Binds the article list: refresh layout, title, list, the search button and the close view.
 */
public class DevArticleListActivityBinding<T extends DevArticleListActivity> implements Unbinder {
  protected T target;

  private View searchButtonView;

  private View closeView;

  public DevArticleListActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The refresh layout is looked up under the content_frame id, so the layout must give the
    // SwipeRefreshLayout that id and type or the required lookup fails.
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.content_frame, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.lv_article, "field 'recyclerView'", RecyclerView.class);
    // btn_search is both a field and a click source: it is found once, then cast to ImageButton
    // for the field.
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'searchListener'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'", ImageButton.class);
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchListener();
      }
    });
    // btn_left carries only the close handler and has no field on the target.
    view = finder.findRequiredView(source, R.id.btn_left, "method 'close'");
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
    // Makes unbind single-use, because the target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;
    target.title = null;
    target.recyclerView = null;
    target.btn_search = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
