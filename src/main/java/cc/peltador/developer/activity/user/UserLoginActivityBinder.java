/*
 * Binds the login screen's views to fields of a UserLoginActivity and connects its buttons and
 * links to the activity's handlers. Construction assigns fourteen target fields and attaches ten
 * debounced click listeners, keeping each clicked view in a private field. unbind nulls those
 * fields, detaches the listeners and drops the target, and throws if it is called again.
 */
package cc.peltador.developer.activity.user;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;

/**
 * T may be UserLoginActivity or a subclass; the binder holds the target until unbind.
 */
public class UserLoginActivityBinder<T extends UserLoginActivity> implements Unbinder {
  /**
   * Null after unbind; that is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Views that carry a listener. viewQqLogin and viewGithubLogin have no target field, so these
   * fields are their only references.
   */
  private View viewBtnClose;

  private View viewBtnLogin;

  private View viewBtnRegister;

  private View viewForgetpass;

  private View viewIbClearName;

  private View viewIbClearPass;

  private View viewTvFeedback;

  private View viewTvAboutus;

  private View viewQqLogin;

  private View viewGithubLogin;

  /**
   * A view that is missing or has the wrong type makes the Finder throw with the quoted
   * description, after earlier assignments have already happened.
   */
  public UserLoginActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'close'");
    target.btn_close = finder.castView(view, R.id.btn_close, "field 'btn_close'", ImageButton.class);
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the captured constructor parameter, so it does not depend on this.target; only
        // detaching the listener in unbind stops it.
        target.close();
      }
    });
    // The login code and password inputs are assigned without listeners.
    target.et_logincode = finder.findRequiredViewAsType(source, R.id.et_logincode, "field 'et_logincode'", EditText.class);
    target.et_password = finder.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'userLogin'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'userRegister'");
    target.btn_register = finder.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.forgetpass, "field 'forgetpass' and method 'userForgetPass'");
    target.forgetpass = finder.castView(view, R.id.forgetpass, "field 'forgetpass'", TextView.class);
    viewForgetpass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userForgetPass();
      }
    });
    // Each clear button is an ImageButton with its own handler, searchClearNameclick and
    // searchClearPassclickListener.
    view = finder.findRequiredView(source, R.id.ib_clear_name, "field 'ib_clear_name' and method 'searchClearNameclick'");
    target.ib_clear_name = finder.castView(view, R.id.ib_clear_name, "field 'ib_clear_name'", ImageButton.class);
    viewIbClearName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchClearNameclick();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_clear_pass, "field 'ib_clear_pass' and method 'searchClearPassclickListener'");
    target.ib_clear_pass = finder.castView(view, R.id.ib_clear_pass, "field 'ib_clear_pass'", ImageButton.class);
    viewIbClearPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchClearPassclickListener();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_feedback, "field 'tv_feedback' and method 'userFeedback'");
    target.tv_feedback = finder.castView(view, R.id.tv_feedback, "field 'tv_feedback'", TextView.class);
    viewTvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_aboutus, "field 'tv_aboutus' and method 'aboutus'");
    target.tv_aboutus = finder.castView(view, R.id.tv_aboutus, "field 'tv_aboutus'", TextView.class);
    viewTvAboutus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aboutus();
      }
    });
    // The service and content containers, the scroll view and the logo are stored for the activity
    // and get no listener.
    target.mService = finder.findRequiredViewAsType(source, R.id.ll_service, "field 'mService'", LinearLayout.class);
    target.mContent = finder.findRequiredViewAsType(source, R.id.conentPanel, "field 'mContent'", LinearLayout.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'mLogo'", ImageView.class);
    // These third-party login buttons are looked up only to attach listeners, so their
    // descriptions name a method and no field.
    view = finder.findRequiredView(source, R.id.btn_QQ_login, "method 'qqLogin'");
    viewQqLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qqLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_github_login, "method 'githubLogin'");
    viewGithubLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.githubLogin();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call; otherwise it clears fields, then listeners,
   * then the target, in that order.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_close = null;
    target.et_logincode = null;
    target.et_password = null;
    target.btn_login = null;
    target.btn_register = null;
    target.forgetpass = null;
    target.ib_clear_name = null;
    target.ib_clear_pass = null;
    target.tv_feedback = null;
    target.tv_aboutus = null;
    target.mService = null;
    target.mContent = null;
    target.mScrollView = null;
    target.mLogo = null;

    // Listeners are removed through the private copies, since the target fields are already null
    // and the two login buttons never had one.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewForgetpass.setOnClickListener(null);
    viewForgetpass = null;
    viewIbClearName.setOnClickListener(null);
    viewIbClearName = null;
    viewIbClearPass.setOnClickListener(null);
    viewIbClearPass = null;
    viewTvFeedback.setOnClickListener(null);
    viewTvFeedback = null;
    viewTvAboutus.setOnClickListener(null);
    viewTvAboutus = null;
    viewQqLogin.setOnClickListener(null);
    viewQqLogin = null;
    viewGithubLogin.setOnClickListener(null);
    viewGithubLogin = null;

    // Cleared last, so a repeated unbind fails the check at the top.
    this.target = null;
  }
}
