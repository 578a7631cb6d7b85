/*
 * Binds the article search screen by storing the search input, result list, clear button and
 * labels on the target activity. Three controls forward clicks to it, calling
 * clearSearchContentclick, searchArticle and close. A view that is both a field and a click source
 * is fetched once, cast for the field, and also kept in a private View for unbind. unbind nulls
 * the six fields, detaches the three listeners and clears target, so a second call throws.
 */
package cc.peltador.developer.activity.article;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import cc.peltador.developer.R;

public class ArticleSearchActivityBinder<T extends ArticleSearchActivity> implements Unbinder {
  protected T target;

  /**
   * These hold the uncast views so unbind can detach the listeners; each becomes null after
   * unbind.
   */
  private View clearSearchView;

  private View searchView;

  private View closeView;

  public ArticleSearchActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = finder.findRequiredView(source, R.id.ib_clear_search, "field 'ib_clear_search' and method 'clearSearchContentclick'");
    target.ib_clear_search = finder.castView(view, R.id.ib_clear_search, "field 'ib_clear_search'", ImageButton.class);
    clearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearSearchContentclick();
      }
    });
    target.btn_right = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    // The recyclerView field is bound from the view with id listView, so that view must be a
    // RecyclerView or the typed lookup throws.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.listView, "field 'recyclerView'", RecyclerView.class);
    target.tv_search_content = finder.findRequiredViewAsType(source, R.id.tv_search_content, "field 'tv_search_content'", TextView.class);
    // ib_search is bound only for its click, so no field on the target receives it.
    view = finder.findRequiredView(source, R.id.ib_search, "method 'searchArticle'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchArticle();
      }
    });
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
    // A second unbind ends here with a clear message instead of a NullPointerException on the
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.et_search = null;
    target.ib_clear_search = null;
    target.btn_right = null;
    target.recyclerView = null;
    target.tv_search_content = null;

    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
