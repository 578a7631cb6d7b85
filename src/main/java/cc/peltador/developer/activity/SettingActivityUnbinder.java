/*
 * Binds the settings screen. The title and right button are plain fields. Four rows act both as
 * fields and as click targets, the invite row is a click target only, and one further view is a
 * click target for close. Each click goes through a debounced listener to one activity method.
 * Every view given a listener is also kept in a private field, so unbind() can detach all six
 * listeners after nulling the activity's fields. unbind() then clears target, so it may run only
 * once.
 */
package cc.peltador.developer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;

public class SettingActivityUnbinder<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * One field per view that received a listener; unbind() walks these same six views to set each
   * listener to null.
   */
  private View goScoreView;
  private View checkUpdateView;
  private View logoutView;
  private View aboutView;
  private View inviteView;
  private View closeView;

  public SettingActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btn_right = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    // The description string is used in the error raised when the view is missing, so it names
    // both the field and the method that depend on this view.
    view = finder.findRequiredView(source, R.id.rl_goscore, "field 'rl_goscore' and method 'goScore'");
    // castView checks the view already found against RelativeLayout instead of looking it up a
    // second time, so the field and the click handler share one view instance.
    target.rl_goscore = finder.castView(view, R.id.rl_goscore, "field 'rl_goscore'", RelativeLayout.class);
    goScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goScore();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_checkupdate, "field 'rl_checkupdate' and method 'checkUpdate'");
    target.rl_checkupdate = finder.castView(view, R.id.rl_checkupdate, "field 'rl_checkupdate'", RelativeLayout.class);
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUpdate();
      }
    });
    // The logout row is a Button, not a RelativeLayout, so castView here checks against
    // Button.class.
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btn_logout' and method 'userLogout'");
    target.btn_logout = finder.castView(view, R.id.btn_logout, "field 'btn_logout'", Button.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userLogout();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about, "field 'rl_about' and method 'aboutus'");
    target.rl_about = finder.castView(view, R.id.rl_about, "field 'rl_about'", RelativeLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutus();
      }
    });
    // rl_invitefriends has a click handler but no field, so only inviteView keeps it.
    view = finder.findRequiredView(source, R.id.rl_invitefriends, "method 'inviteFriends'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteFriends();
      }
    });
    // This view is looked up only as a click target; the activity has no field for it.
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
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.title = null;
    target.btn_right = null;
    target.rl_goscore = null;
    target.rl_checkupdate = null;
    target.btn_logout = null;
    target.rl_about = null;

    goScoreView.setOnClickListener(null);
    goScoreView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    // Clearing target last is what makes a repeated unbind() fail at the null check above.
    this.target = null;
  }
}
