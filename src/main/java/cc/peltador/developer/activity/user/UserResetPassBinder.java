/*
 * Wires the password-reset screen: four views get debounced click handlers that call close,
 * password-update and two field-clearing methods on the activity, and the two new-password inputs
 * are bound as plain fields. Lookups are required, so the constructor fails with the description
 * text when an id is missing or has the wrong type. unbind() reverses this work once and throws if
 * called again.
 */
package cc.peltador.developer.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import cc.peltador.developer.R;

public class UserResetPassBinder<T extends UserResetPassActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach the listener from the update button.
   */
  private View updatePassView;

  private View clearNewpassView;

  private View clearNewpass2View;

  private View closeView;

  public UserResetPassBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Unlike close in the other binders here, btn_close is both stored on the target and given the
    // close() listener, so its lookup uses findRequiredView and then castView.
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'close'");
    target.btn_close = finder.castView(view, R.id.btn_close, "field 'btn_close'", ImageButton.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    // The two password inputs take no listener; findRequiredViewAsType looks up and casts in one
    // step.
    target.et_newpass = finder.findRequiredViewAsType(source, R.id.et_newpass, "field 'et_newpass'", EditText.class);
    target.et_newpass2 = finder.findRequiredViewAsType(source, R.id.et_newpass2, "field 'et_newpass2'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_updatepass, "field 'btn_updatepass' and method 'userUpdatePass'");
    target.btn_updatepass = finder.castView(view, R.id.btn_updatepass, "field 'btn_updatepass'", Button.class);
    updatePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userUpdatePass();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_clear_newpass, "field 'ib_clear_newpass' and method 'clearNewpassClick'");
    target.ib_clear_newpass = finder.castView(view, R.id.ib_clear_newpass, "field 'ib_clear_newpass'", ImageButton.class);
    clearNewpassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearNewpassClick();
      }
    });
    // The second clear button calls clearNewpassClick2, separate from clearNewpassClick, so each
    // input has its own handler.
    view = finder.findRequiredView(source, R.id.ib_clear_newpass2, "field 'ib_clear_newpass2' and method 'clearNewpassClick2'");
    target.ib_clear_newpass2 = finder.castView(view, R.id.ib_clear_newpass2, "field 'ib_clear_newpass2'", ImageButton.class);
    clearNewpass2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearNewpassClick2();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran; the check stops the listener fields below from
    // being dereferenced as null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_close = null;
    target.et_newpass = null;
    target.et_newpass2 = null;
    target.btn_updatepass = null;
    target.ib_clear_newpass = null;
    target.ib_clear_newpass2 = null;

    // Detaching listeners drops the anonymous callbacks, which hold the final target reference
    // captured in the constructor.
    closeView.setOnClickListener(null);
    closeView = null;
    updatePassView.setOnClickListener(null);
    updatePassView = null;
    clearNewpassView.setOnClickListener(null);
    clearNewpassView = null;
    clearNewpass2View.setOnClickListener(null);
    clearNewpass2View = null;

    // Cleared last so the null check marks this binder as spent.
    this.target = null;
  }
}
