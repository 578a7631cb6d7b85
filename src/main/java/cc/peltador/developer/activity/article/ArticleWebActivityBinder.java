/*
 * Extends the web activity binder with the article page's action controls: share, like, comment
 * input, comment count, comment list and close. The superclass constructor runs first with the
 * same arguments. This constructor then stores five views on the inherited target and routes
 * clicks from five controls to target methods. unbind lets the superclass clean up before clearing
 * this class's own fields and listeners. It relies on the inherited target field rather than
 * declaring its own.
 */
package cc.peltador.developer.activity.article;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import cc.peltador.developer.BaseWebActivityUnbinder;
import cc.peltador.developer.R;

public class ArticleWebActivityBinder<T extends ArticleWebActivity> extends BaseWebActivityUnbinder<T> {
  private View shareView;

  private View likeView;

  private View commentInputView;

  private View commentsView;

  private View closeView;

  public ArticleWebActivityBinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    View view;

    view = finder.findRequiredView(source, R.id.btn_share, "field 'btn_share' and method 'showShare'");
    target.btn_share = finder.castView(view, R.id.btn_share, "field 'btn_share'", ImageButton.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showShare();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_like, "field 'btn_like' and method 'like'");
    target.btn_like = finder.castView(view, R.id.btn_like, "field 'btn_like'", ImageButton.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.like();
      }
    });
    // The comment input is an EditText but also gets a click listener, so a tap on it calls
    // comment() as well.
    view = finder.findRequiredView(source, R.id.et_comment, "field 'et_comment' and method 'comment'");
    target.et_comment = finder.castView(view, R.id.et_comment, "field 'et_comment'", EditText.class);
    commentInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.comment();
      }
    });
    // tv_comment is stored only as a field and gets no listener.
    target.tv_comment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'iv_comment' and method 'showComments'");
    target.iv_comment = finder.castView(view, R.id.iv_comment, "field 'iv_comment'", ImageButton.class);
    commentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showComments();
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
    // target is read before super.unbind(), so the fields below can still be cleared even if the
    // superclass resets the inherited target field.
    T target = this.target;
    // Any exception thrown by the superclass stops unbind here, before this class's own fields and
    // listeners are cleared.
    super.unbind();

    target.btn_share = null;
    target.btn_like = null;
    target.et_comment = null;
    target.tv_comment = null;
    target.iv_comment = null;

    shareView.setOnClickListener(null);
    shareView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    commentInputView.setOnClickListener(null);
    commentInputView = null;
    commentsView.setOnClickListener(null);
    commentsView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
