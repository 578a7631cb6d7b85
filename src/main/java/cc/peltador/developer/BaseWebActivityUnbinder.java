/*
 * Wires and clears BaseWebActivity's container and title fields. The constructor looks both views
 * up by id and assigns them, and unbind nulls them again.
 */
package cc.peltador.developer;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class BaseWebActivityUnbinder<T extends BaseWebActivity> implements Unbinder {
  protected T target;

  public BaseWebActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mLinearLayout = finder.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLinearLayout = null;
    target.tv_title = null;

    this.target = null;
  }
}
