/*
 * Binds VerifyCodeActivity's close button, both as a field and as a debounced click target calling
 * close(), and its CodeInput field. unbind() nulls both fields, detaches the listener kept in
 * closeView and clears target, so a second call throws IllegalStateException.
 */
package cc.peltador.developer.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.codeinputlib.CodeInput;
import cc.peltador.developer.R;

public class VerifyCodeActivityUnbinder<T extends VerifyCodeActivity> implements Unbinder {
  protected T target;

  private View closeView;

  public VerifyCodeActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'close'");
    // castView reuses the view already found instead of looking it up again, so the field and the
    // clickable view are the same object.
    target.btn_close = finder.castView(view, R.id.btn_close, "field 'btn_close'", ImageButton.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.ci = finder.findRequiredViewAsType(source, R.id.ci, "field 'ci'", CodeInput.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.btn_close = null;
    target.ci = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
