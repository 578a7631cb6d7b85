/*
 * Binds the forgot-password screen: the phone and code inputs plus the send-code and next buttons
 * become target fields. Clicks go to getCode, forgetNext and close. Each click view is also held
 * privately so unbind can detach it. unbind nulls the four fields, removes the three listeners and
 * drops the target; calling it again throws.
 */
package cc.peltador.developer.activity.user;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.rengwuxian.materialedittext.MaterialEditText;

public class UserForgetPassActivityBinder<T extends UserForgetPassActivity> implements Unbinder {
  protected T target;

  private View sendCodeView;

  private View nextView;

  private View closeView;

  public UserForgetPassActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.et_userphone = finder.findRequiredViewAsType(source, 2131230848, "field 'et_userphone'", MaterialEditText.class);
    target.et_code = finder.findRequiredViewAsType(source, 2131230834, "field 'et_code'", MaterialEditText.class);
    // The send-code button is both a field and a click source, so findRequiredView is followed by
    // castView with the same id.
    view = finder.findRequiredView(source, 2131230783, "field 'btn_send_code' and method 'getCode'");
    target.btn_send_code = finder.castView(view, 2131230783, "field 'btn_send_code'", Button.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // forget_next is checked as a Button; a different view type at this id makes castView fail.
    view = finder.findRequiredView(source, 2131230853, "field 'forget_next' and method 'forgetNext'");
    target.forget_next = finder.castView(view, 2131230853, "field 'forget_next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetNext();
      }
    });
    // close is bound by id only and has no field on the target.
    view = finder.findRequiredView(source, 2131230770, "method 'close'");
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
    // A repeated unbind throws here instead of dereferencing the nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.et_userphone = null;
    target.et_code = null;
    target.btn_send_code = null;
    target.forget_next = null;

    // Clearing each listener removes the captured target reference from the view.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
