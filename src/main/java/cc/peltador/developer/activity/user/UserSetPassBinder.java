/*
 * Binds the set-password screen: the title, the right button and both new-password inputs become
 * plain fields on the activity, while the set-password button and the left button forward
 * debounced taps to userSetPass() and close(). unbind() clears the fields, detaches both listeners
 * and refuses a second call.
 */
package cc.peltador.developer.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import cc.peltador.developer.R;

public class UserSetPassBinder<T extends UserSetPassActivity> implements Unbinder {
  protected T target;

  private View setPassView;

  private View closeView;

  public UserSetPassBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // btn_right is bound as a field only; this binder attaches no handler to it, unlike
    // UserSexBinder and UserSignBinder.
    target.btn_right = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.et_newpass = finder.findRequiredViewAsType(source, R.id.et_newpass, "field 'et_newpass'", EditText.class);
    target.et_newpass2 = finder.findRequiredViewAsType(source, R.id.et_newpass2, "field 'et_newpass2'", EditText.class);
    // The description names both the field and the method, so an error for a missing btn_setpass
    // mentions both uses.
    view = finder.findRequiredView(source, R.id.btn_setpass, "field 'btn_setpass' and method 'userSetPass'");
    target.btn_setpass = finder.castView(view, R.id.btn_setpass, "field 'btn_setpass'", Button.class);
    setPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userSetPass();
      }
    });
    // The left button is looked up only to attach close(), so no target field exists for it.
    view = finder.findRequiredView(source, R.id.btn_left, "method 'close'");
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
    // A second unbind() throws here before touching setPassView or closeView, which are null after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.btn_right = null;
    target.et_newpass = null;
    target.et_newpass2 = null;
    target.btn_setpass = null;

    setPassView.setOnClickListener(null);
    setPassView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
