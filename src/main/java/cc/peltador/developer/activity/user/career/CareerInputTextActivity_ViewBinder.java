/*
 * Creates the CareerInputTextActivityUnbinder that binds a CareerInputTextActivity's views against
 * the given source and later releases them.
 */
package cc.peltador.developer.activity.user.career;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CareerInputTextActivity_ViewBinder implements ViewBinder<CareerInputTextActivity> {
  @Override
  public Unbinder bind(Finder finder, CareerInputTextActivity target, Object source) {
    return new CareerInputTextActivityUnbinder<>(target, finder, source);
  }
}
