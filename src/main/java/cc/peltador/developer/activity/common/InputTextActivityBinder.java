/*
 * Connects an InputTextActivity's views and click handlers through ButterKnife's Finder, and
 * undoes that wiring in unbind. The constructor looks up each required view in source and stores
 * typed references in the target's fields. It attaches debouncing click listeners that forward
 * btn_right taps to saveListener and btn_close taps to userClose. The two clicked views are also
 * kept in private fields so unbind can detach their listeners. unbind works only once, because it
 * clears target and a second call throws.
 */
package cc.peltador.developer.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;

public class InputTextActivityBinder<T extends InputTextActivity> implements Unbinder {
  protected T target;

  private View closeView;

  private View btnRightView;

  public InputTextActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // btn_right is both a field and a click source, so the raw view is found once and then cast,
    // and that same reference receives the listener.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'saveListener'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveListener();
      }
    });
    target.content_et = finder.findRequiredViewAsType(source, R.id.content_et, "field 'content_et'", EditText.class);
    target.content_count = finder.findRequiredViewAsType(source, R.id.content_count, "field 'content_count'", TextView.class);
    target.detail = finder.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    // btn_close is bound only for its click, so no field on the target holds it and only closeView
    // keeps it for unbind.
    view = finder.findRequiredView(source, R.id.btn_close, "method 'userClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userClose();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran and the view fields are already null, so the method
    // fails at once instead of dereferencing them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.btn_right = null;
    target.content_et = null;
    target.content_count = null;
    target.detail = null;

    btnRightView.setOnClickListener(null);
    btnRightView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
