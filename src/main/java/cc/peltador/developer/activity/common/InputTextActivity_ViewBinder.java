/*
 * ButterKnife entry point for InputTextActivity: each bind call returns a new
 * InputTextActivityBinder for the target.
 */
package cc.peltador.developer.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InputTextActivity_ViewBinder implements ViewBinder<InputTextActivity> {
  @Override
  public Unbinder bind(Finder finder, InputTextActivity target, Object source) {
    return new InputTextActivityBinder<>(target, finder, source);
  }
}
