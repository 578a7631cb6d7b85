/*
 * Binds the views and click handlers of a UserIndustryActivity and later releases them. The
 * constructor looks up each required view, assigns the title, button, refresh layout and list
 * fields, and wires save, "add new industry" and back to saveListener, addNewIndustry and close
 * through debouncing listeners. The three clickable views are kept so unbind can detach their
 * listeners; unbind nulls every bound field and may be called only once.
 */
package cc.peltador.developer.activity.user.career;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;

public class UserIndustryActivityUnbinder<T extends UserIndustryActivity> implements Unbinder {
  protected T target;

  private View btnRightView;

  /**
   * Kept only for unbind, since addNewIndustry has no matching field on the activity.
   */
  private View addNewIndustryView;

  private View backToView;

  public UserIndustryActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' "
        + "and method 'saveListener'");
    // btn_right is both a field and a click target, so the one lookup above is cast instead of
    // looked up again.
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveListener();
      }
    });
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.addNewIndustry, "method 'addNewIndustry'");
    addNewIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewIndustry();
      }
    });
    view = finder.findRequiredView(source, R.id.back_to, "method 'close'");
    backToView = view;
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
    // Calling unbind twice fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.btn_right = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;

    // Listeners are detached so the views stop holding the activity through these anonymous
    // classes.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    addNewIndustryView.setOnClickListener(null);
    addNewIndustryView = null;
    backToView.setOnClickListener(null);
    backToView = null;

    this.target = null;
  }
}
