/*
 * Binds the target activity's title bar views. The constructor stores the right button and title
 * text in the activity's fields and routes left-button clicks to its close method, and unbind
 * undoes both. Create one per bound view tree and call unbind at most once, because unbind leaves
 * closeView null.
 */
package cc.peltador.developer.activity.user.github;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.BaseWebActivityUnbinder;
import cc.peltador.developer.R;

public class UserGithubAssoActivityBinding<T extends UserGithubAssoActivity> extends BaseWebActivityUnbinder<T> {
  private View closeView;

  public UserGithubAssoActivityBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.btn_right = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_left, "method 'close'");
    // Held so unbind can detach the click listener, which keeps a reference to the target.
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
    super.unbind();

    target.btn_right = null;
    target.title = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
