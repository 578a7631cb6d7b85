/*
 * Binds the views of the personal-info registration screen to fields of the activity T and routes
 * taps on six views to its handler methods. The constructor runs against an inflated layout. Each
 * lookup is required, so a missing id or a view of the wrong type stops binding with an error that
 * uses the field or method named in the description string. Views with listeners are kept in
 * private fields so unbind() can detach them later. After that the binder holds nothing, and a
 * second unbind() fails.
 */
package cc.peltador.developer.activity.user;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import cc.peltador.developer.R;

/**
 * T may be any subclass of the activity; the binder only reads and writes the members the
 * constructor names.
 */
public class UserRegisterPsnInfoBinder<T extends UserRegisterPsnInfoActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared last in unbind(), which uses its null value to detect a
   * repeated unbind.
   */
  protected T target;

  /**
   * Each of these View fields keeps a view that has a click listener attached, so unbind() can
   * remove it; close has no matching field on the target, so closeView is the binder's only
   * reference to that button.
   */
  private View clearPassView;

  private View clearNicknameView;

  private View maleView;

  private View femaleView;

  private View registerFinishView;

  private View closeView;

  /**
   * finder searches source for each id; target is captured by the anonymous listeners, so it is
   * declared final.
   */
  public UserRegisterPsnInfoBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.avator = finder.findRequiredViewAsType(source, R.id.iv_avator, "field 'avator'", ImageView.class);
    target.et_nickname = finder.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    target.et_password = finder.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // The view is fetched as a plain View first because it serves twice: it is cast into the
    // target field and given a listener, and the description names both uses for the error message
    // if the id is absent.
    view = finder.findRequiredView(source, R.id.ib_clear_nickname, "field 'ib_clear_nickname' and method 'clearNicknameclick'");
    target.ib_clear_nickname = finder.castView(view, R.id.ib_clear_nickname, "field 'ib_clear_nickname'", ImageButton.class);
    clearNicknameView = view;
    // A DebouncingOnClickListener sits in front of each handler, so a burst of rapid taps is
    // filtered before it reaches the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearNicknameclick();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_clear_pass, "field 'ib_clear_pass' and method 'clearPassclick'");
    target.ib_clear_pass = finder.castView(view, R.id.ib_clear_pass, "field 'ib_clear_pass'", ImageButton.class);
    clearPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearPassclick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_male, "field 'iv_male' and method 'chooseMale'");
    target.iv_male = finder.castView(view, R.id.iv_male, "field 'iv_male'", ImageView.class);
    maleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseMale();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_female, "field 'iv_female' and method 'chooseFemale'");
    target.iv_female = finder.castView(view, R.id.iv_female, "field 'iv_female'", ImageView.class);
    femaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseFemale();
      }
    });
    view = finder.findRequiredView(source, R.id.register_finish, "field 'register_finish' and method 'userRegisterFinish'");
    target.register_finish = finder.castView(view, R.id.register_finish, "field 'register_finish'", Button.class);
    registerFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userRegisterFinish();
      }
    });
    // mContent and mScrollView are bound as fields only; no listener is attached to them, so
    // unbind() just clears them.
    target.mContent = finder.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.sv_register_psn, "field 'mScrollView'", NestedScrollView.class);
    // btn_close gets only a listener; its view is not stored on the target.
    view = finder.findRequiredView(source, R.id.btn_close, "method 'close'");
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
    // unbind() is single-use: once this.target is null, a second call throws instead of
    // dereferencing the listener fields, which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's view references lets the activity drop its views when the layout goes
    // away.
    target.avator = null;
    target.et_nickname = null;
    target.et_password = null;
    target.ib_clear_nickname = null;
    target.ib_clear_pass = null;
    target.iv_male = null;
    target.iv_female = null;
    target.register_finish = null;
    target.mContent = null;
    target.mScrollView = null;

    // Listeners are removed so the views no longer hold the anonymous callbacks, which capture
    // target.
    clearNicknameView.setOnClickListener(null);
    clearNicknameView = null;
    clearPassView.setOnClickListener(null);
    clearPassView = null;
    maleView.setOnClickListener(null);
    maleView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
    registerFinishView.setOnClickListener(null);
    registerFinishView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // Nulled last so the guard above passes for the whole first teardown and refuses only later
    // calls.
    this.target = null;
  }
}
