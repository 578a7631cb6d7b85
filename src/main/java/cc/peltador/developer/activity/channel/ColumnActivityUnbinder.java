/*
 * Binds ColumnActivity's title, search button and column list, routes btn_search clicks to
 * articleSearch and btn_clear clicks to userClose, and reverses this in unbind. The two clickable
 * views are kept in private fields only so unbind can remove their listeners. A second unbind call
 * finds target already null and throws.
 */
package cc.peltador.developer.activity.channel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;

public class ColumnActivityUnbinder<T extends ColumnActivity> implements Unbinder {
  protected T target;

  private View btnSearchView;

  private View closeView;

  public ColumnActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // btn_search is both stored on the activity and given a click handler, so one lookup serves
    // both through castView.
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'articleSearch'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'", ImageButton.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.articleSearch();
      }
    });
    // The list is bound under the lv_column id but stored in the field named listView.
    target.listView = finder.findRequiredViewAsType(source, R.id.lv_column, "field 'listView'", ListView.class);
    view = finder.findRequiredView(source, R.id.btn_clear, "method 'userClose'");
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
    target.btn_search = null;
    target.listView = null;

    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
