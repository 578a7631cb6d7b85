package cc.peltador.developer.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import cc.peltador.developer.R;

public class UserSignBinder<T extends UserSignActivity> implements Unbinder {
  protected T target;

  private View signView;

  private View rightView;

  private View todoView;

  private View closeView;

  public UserSignBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The target's title field is filled from the tv_type view; the description string uses the
    // field name, so an error names 'title'.
    target.title = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'coinsDetail'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'", Button.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.coinsDetail();
      }
    });
    target.tv_signdays = finder.findRequiredViewAsType(source, R.id.tv_signdays, "field 'tv_signdays'", TextView.class);
    target.tv_devcoin = finder.findRequiredViewAsType(source, R.id.tv_devcoin, "field 'tv_devcoin'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_sign, "field 'btn_sign' and method 'userSign'");
    target.btn_sign = finder.castView(view, R.id.btn_sign, "field 'btn_sign'", Button.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userSign();
      }
    });
    // tv_todo is a TextView but still takes a click listener, so it is fetched as a View first and
    // then cast.
    view = finder.findRequiredView(source, R.id.tv_todo, "field 'tv_todo' and method 'toDo'");
    target.tv_todo = finder.castView(view, R.id.tv_todo, "field 'tv_todo'", TextView.class);
    todoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toDo();
      }
    });
    target.tv_signmemo = finder.findRequiredViewAsType(source, R.id.tv_signmemo, "field 'tv_signmemo'", TextView.class);
    // Here close() is attached to btn_back, not btn_left as in UserSetPassBinder and
    // UserSexBinder; the button is not stored on the target.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'close'");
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
    // Throws on a repeated call, before the already-null listener fields could be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.btn_right = null;
    target.tv_signdays = null;
    target.tv_devcoin = null;
    target.btn_sign = null;
    target.tv_todo = null;
    target.tv_signmemo = null;

    // Each listener is detached and its field nulled, releasing the anonymous callbacks that
    // captured target.
    rightView.setOnClickListener(null);
    rightView = null;
    signView.setOnClickListener(null);
    signView = null;
    todoView.setOnClickListener(null);
    todoView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // Cleared last, marking the binder as spent.
    this.target = null;
  }
}
