/*
 * Binds the views and click handlers of a CareerInputTextActivity and later releases them. The
 * constructor looks up each required view, assigns it to the activity's field and wires the save
 * and back buttons to saveListener and userClose through debouncing listeners. The two clickable
 * views are kept so unbind can detach their listeners; unbind nulls every bound field and may be
 * called only once.
 */
package cc.peltador.developer.activity.user.career;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;

public class CareerInputTextActivityUnbinder<T extends CareerInputTextActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener; the activity field alone would not cover
   * back_to, which has no field.
   */
  private View btnRightView;

  private View backToView;

  public CareerInputTextActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the field and the click handler, so btn_right is cast instead of
    // looked up twice.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' "
        + "and method 'saveListener'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveListener();
      }
    });
    target.content_et = finder.findRequiredViewAsType(source, R.id.content_et, "field 'content_et'", EditText.class);
    target.content_count = finder.findRequiredViewAsType(source, R.id.content_count, "field 'content_count'", TextView.class);
    target.detail = finder.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    view = finder.findRequiredView(source, R.id.back_to, "method 'userClose'");
    backToView = view;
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
    // A second unbind fails here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.btn_right = null;
    target.content_et = null;
    target.content_count = null;
    target.detail = null;

    btnRightView.setOnClickListener(null);
    btnRightView = null;
    backToView.setOnClickListener(null);
    backToView = null;

    // Clearing target marks these bindings as released and lets the activity be collected.
    this.target = null;
  }
}
