/*
 * Binds the gender-choice screen: two selectable rows route taps to maleClickListener() and
 * femaleClickListener(), the right button routes to saveListener(), and the left button routes to
 * close(). The ImageViews iv_male and iv_female are bound separately as fields with no listener,
 * so any change to what they show comes from the activity, not this binder. Every lookup is
 * required, and unbind() may run only once.
 */
package cc.peltador.developer.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import cc.peltador.developer.R;

public class UserSexBinder<T extends UserSexActivity> implements Unbinder {
  protected T target;

  /**
   * rightView, sexMaleView, sexFemaleView and closeView each hold a view with a listener so
   * unbind() can detach it.
   */
  private View rightView;

  private View sexMaleView;

  private View sexFemaleView;

  private View closeView;

  public UserSexBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The target field tv_title is filled from the view with id title; the field name and the id
    // differ, and the description string uses the field name.
    target.tv_title = finder.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'saveListener'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'", Button.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveListener();
      }
    });
    // The whole rl_sex_male row receives the tap, and it is stored on the target as a
    // RelativeLayout.
    view = finder.findRequiredView(source, R.id.rl_sex_male, "field 'rl_sex_male' and method 'maleClickListener'");
    target.rl_sex_male = finder.castView(view, R.id.rl_sex_male, "field 'rl_sex_male'", RelativeLayout.class);
    sexMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.maleClickListener();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sex_female, "field 'rl_sex_female' and method 'femaleClickListener'");
    target.rl_sex_female = finder.castView(view, R.id.rl_sex_female, "field 'rl_sex_female'", RelativeLayout.class);
    sexFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.femaleClickListener();
      }
    });
    // The two images take no listener; findRequiredViewAsType looks each one up and casts it in
    // one step.
    target.iv_male = finder.findRequiredViewAsType(source, R.id.iv_male, "field 'iv_male'", ImageView.class);
    target.iv_female = finder.findRequiredViewAsType(source, R.id.iv_female, "field 'iv_female'", ImageView.class);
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
    // Guards against a second unbind(), when the listener fields below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.btn_right = null;
    target.rl_sex_male = null;
    target.rl_sex_female = null;
    target.iv_male = null;
    target.iv_female = null;

    rightView.setOnClickListener(null);
    rightView = null;
    sexMaleView.setOnClickListener(null);
    sexMaleView = null;
    sexFemaleView.setOnClickListener(null);
    sexFemaleView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // Cleared last so the guard can tell whether teardown already happened.
    this.target = null;
  }
}
