/*
 * Binds the channel article list screen by storing the title, search button, pull-to-refresh
 * layout and list on the target activity. The search button and close control forward clicks to
 * searchListener and close. unbind clears those four fields and both listeners, then sets target
 * to null so that a later call throws IllegalStateException.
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

public class ChannelArticleListActivityBinder<T extends ChannelArticleListActivity> implements Unbinder {
  protected T target;

  private View searchButtonView;

  private View closeView;

  public ChannelArticleListActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The search button is fetched once as a plain View; castView makes it the ImageButton field,
    // and the same View is kept so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'searchListener'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'", ImageButton.class);
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchListener();
      }
    });
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // The list comes from the view with id listView, which must be a RecyclerView for this typed
    // lookup to succeed.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.listView, "field 'recyclerView'", RecyclerView.class);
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
    target.btn_search = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;

    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
