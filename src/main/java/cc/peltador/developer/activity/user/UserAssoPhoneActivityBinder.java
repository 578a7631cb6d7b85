/*
 * Wires the views of a UserAssoPhoneActivity into its fields and routes their clicks to its
 * methods, then undoes that wiring. The constructor looks up each view by id and stores it on the
 * target. For each clickable view it also keeps a private reference, so unbind can later detach
 * that view's listener. Three buttons forward clicks to userClose, getCode and UserAssociatePhone;
 * the two text inputs are only stored. unbind works once after construction, and a second call
 * throws.
 */
package cc.peltador.developer.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.rengwuxian.materialedittext.MaterialEditText;

public class UserAssoPhoneActivityBinder<T extends UserAssoPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear this view's click listener; the same View is also stored in
   * target.btn_close.
   */
  private View closeView;

  private View sendCodeView;

  private View doneView;

  public UserAssoPhoneActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description in its message when no view has the id;
    // castView then checks the same view against ImageButton.
    view = finder.findRequiredView(source, 2131230770, "field 'btn_close' and method 'userClose'");
    target.btn_close = finder.castView(view, 2131230770, "field 'btn_close'", ImageButton.class);
    closeView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a quick double tap does not
    // call userClose twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClose();
      }
    });
    // The phone and code inputs are only stored; reading and checking their text is left to the
    // activity's methods.
    target.et_userphone = finder.findRequiredViewAsType(source, 2131230848, "field 'et_userphone'", MaterialEditText.class);
    target.et_code = finder.findRequiredViewAsType(source, 2131230834, "field 'et_code'", MaterialEditText.class);
    view = finder.findRequiredView(source, 2131230783, "field 'btn_send_code' and method 'getCode'");
    target.btn_send_code = finder.castView(view, 2131230783, "field 'btn_send_code'", Button.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = finder.findRequiredView(source, 2131230772, "field 'btn_done' and method 'UserAssociatePhone'");
    target.btn_done = finder.castView(view, 2131230772, "field 'btn_done'", Button.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserAssociatePhone();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching the cleared view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.btn_close = null;
    target.et_userphone = null;
    target.et_code = null;
    target.btn_send_code = null;
    target.btn_done = null;

    // Each listener is an anonymous class that captures target, so removing it cuts the view's
    // link back to the activity.
    closeView.setOnClickListener(null);
    closeView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    doneView.setOnClickListener(null);
    doneView = null;

    this.target = null;
  }
}
