/*
 * Binds the registration screen's phone and code inputs and its send-code, next and close buttons
 * to a UserRegisterActivity, and sends each button click to a handler. The three clickable views
 * get debounced listeners and are kept here so unbind can detach them. unbind nulls the four
 * target fields, detaches the listeners and drops the target, and throws if repeated.
 */
package cc.peltador.developer.activity.user;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;

import com.rengwuxian.materialedittext.MaterialEditText;

public class UserRegisterActivityBinder<T extends UserRegisterActivity> implements Unbinder {
  protected T target;

  private View viewBtnSendCode;

  private View viewRegisterNext;

  private View viewClose;

  public UserRegisterActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Both inputs are MaterialEditText; the lookup throws if either view is absent or of another
    // type.
    target.et_userphone = finder.findRequiredViewAsType(source, R.id.et_userphone, "field 'et_userphone'", MaterialEditText.class);
    target.et_code = finder.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", MaterialEditText.class);
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btn_send_code' and method 'getCode'");
    target.btn_send_code = finder.castView(view, R.id.btn_send_code, "field 'btn_send_code'", Button.class);
    viewBtnSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCode();
      }
    });
    view = finder.findRequiredView(source, R.id.register_next, "field 'register_next' and method 'UserRegisterNext'");
    target.register_next = finder.castView(view, R.id.register_next, "field 'register_next'", Button.class);
    viewRegisterNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.UserRegisterNext();
      }
    });
    // Looked up only for its listener; viewClose is the sole reference that lets unbind detach it.
    view = finder.findRequiredView(source, R.id.btn_close, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  /**
   * A second call throws because this.target is null after the first.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_userphone = null;
    target.et_code = null;
    target.btn_send_code = null;
    target.register_next = null;

    // Cleared through the stored views, because the target fields were nulled above and close
    // never had one.
    viewBtnSendCode.setOnClickListener(null);
    viewBtnSendCode = null;
    viewRegisterNext.setOnClickListener(null);
    viewRegisterNext = null;
    viewClose.setOnClickListener(null);
    viewClose = null;

    this.target = null;
  }
}
