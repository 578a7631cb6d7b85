/*
 * Binds the article correction screen by looking up four views in source and storing them on the
 * target activity. The commit and close controls get click listeners that call back into it.
 * unbind reverses this in the same shape: it nulls the fields, detaches both listeners and throws
 * if called again after target has been cleared.
 */
package cc.peltador.developer.activity.article;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import cc.peltador.developer.R;

public class ArticleCorrectActivityBinder<T extends ArticleCorrectActivity> implements Unbinder {
  protected T target;

  private View commitView;

  private View closeView;

  public ArticleCorrectActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The layout id is title while the field is tv_title; the description names the field, so a
    // failed lookup points at it.
    target.tv_title = finder.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.btn_right = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.tv_article_title = finder.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tv_article_title'", TextView.class);
    target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'commitListener'");
    commitView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commitListener();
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.btn_right = null;
    target.tv_article_title = null;
    target.et_content = null;

    commitView.setOnClickListener(null);
    commitView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
