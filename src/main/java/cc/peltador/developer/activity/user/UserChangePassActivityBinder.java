/*
 * Binds the change-password screen: the title, the right-hand button, the old-password input, two
 * new-password inputs and the update button become target fields. Two views forward clicks to
 * userUpdatePass and close. The old-password input is checked as a MaterialEditText, the two new
 * ones only as EditText. Each click view is also kept privately so unbind can detach its listener.
 * unbind then nulls the fields and the target, and a repeated call throws.
 */
package cc.peltador.developer.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.rengwuxian.materialedittext.MaterialEditText;

public class UserChangePassActivityBinder<T extends UserChangePassActivity> implements Unbinder {
  protected T target;

  private View updatePassView;

  private View closeView;

  public UserChangePassActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, 2131231116, "field 'title'", TextView.class);
    // btn_right is stored without a listener here, so any click behavior for it has to be set by
    // the activity.
    target.btn_right = finder.findRequiredViewAsType(source, 2131230781, "field 'btn_right'", Button.class);
    target.et_oldpass = finder.findRequiredViewAsType(source, 2131230842, "field 'et_oldpass'", MaterialEditText.class);
    target.et_newpass = finder.findRequiredViewAsType(source, 2131230839, "field 'et_newpass'", EditText.class);
    target.et_newpass2 = finder.findRequiredViewAsType(source, 2131230840, "field 'et_newpass2'", EditText.class);
    view = finder.findRequiredView(source, 2131230788, "field 'btn_updatepass' and method 'userUpdatePass'");
    target.btn_updatepass = finder.castView(view, 2131230788, "field 'btn_updatepass'", Button.class);
    updatePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userUpdatePass();
      }
    });
    // close is attached by id only; the target has no field for this view.
    view = finder.findRequiredView(source, 2131230776, "method 'close'");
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
    // Guards against a double unbind: the target is nulled at the end, so the second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.title = null;
    target.btn_right = null;
    target.et_oldpass = null;
    target.et_newpass = null;
    target.et_newpass2 = null;
    target.btn_updatepass = null;

    // Detaching both listeners releases the target they capture.
    updatePassView.setOnClickListener(null);
    updatePassView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
