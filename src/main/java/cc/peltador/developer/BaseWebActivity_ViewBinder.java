/*
 * Binds a BaseWebActivity's views from a source and returns the Unbinder that later clears them.
 */
package cc.peltador.developer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseWebActivity_ViewBinder implements ViewBinder<BaseWebActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseWebActivity target, Object source) {
    return new BaseWebActivityUnbinder<>(target, finder, source);
  }
}
