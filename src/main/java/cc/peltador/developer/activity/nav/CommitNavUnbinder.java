/*
 * Finds CommitNavActivity's views by id, stores them in its fields and attaches debounced click
 * listeners that call commitListener and close. The two clickable views are kept so that unbind()
 * can detach their listeners. unbind() then nulls every field it set and clears the target, so it
 * can run only once.
 */
package cc.peltador.developer.activity.nav;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;

public class CommitNavUnbinder<T extends CommitNavActivity> implements Unbinder {
  protected T target;

  private View commitView;
  /**
   * btn_back has no field on the activity, so closeView is the only reference kept for removing
   * its listener.
   */
  private View closeView;

  public CommitNavUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btn_right = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.et_title = finder.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_summary = finder.findRequiredViewAsType(source, R.id.et_summary, "field 'et_summary'", EditText.class);
    target.et_urllink = finder.findRequiredViewAsType(source, R.id.et_urllink, "field 'et_urllink'", EditText.class);
    // btn_commit is fetched as a plain View first so that the same view can be cast into the field
    // and also given the click listener.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'commitListener'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    commitView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks in addition to the activity's own
    // ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitListener();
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
    // target is cleared at the end of unbind(), so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.btn_right = null;
    target.et_title = null;
    target.et_summary = null;
    target.et_urllink = null;
    target.btn_commit = null;

    // The listeners capture target, so removing them stops the views from reaching the activity.
    commitView.setOnClickListener(null);
    commitView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
