/*
 * Binds the article comment list screen's views to fields of the given activity and wires its
 * close control, then undoes both on unbind. The constructor looks each view up in source through
 * the Finder and stores it on the target. unbind nulls those fields, detaches the close listener
 * and clears target, so the binder can be unbound only once.
 */
package cc.peltador.developer.activity.article;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import cc.peltador.developer.R;

public class ArticleCommentListActivityBinder<T extends ArticleCommentListActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign it already ran.
   */
  protected T target;

  private View closeView;

  public ArticleCommentListActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the view is missing or not of the
    // given class.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btn_right = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_comment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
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
    target.btn_right = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.tv_comment = null;

    // Removing the listener drops its captured reference to target, which the view would otherwise
    // keep reachable.
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
