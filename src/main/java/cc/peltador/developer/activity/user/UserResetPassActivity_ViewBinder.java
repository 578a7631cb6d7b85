/*
 * Implements ViewBinder for UserResetPassActivity by constructing a UserResetPassBinder from the
 * target, finder and source and returning it as the Unbinder.
 */
package cc.peltador.developer.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserResetPassActivity_ViewBinder implements ViewBinder<UserResetPassActivity> {
  @Override
  public Unbinder bind(Finder finder, UserResetPassActivity target, Object source) {
    return new UserResetPassBinder<>(target, finder, source);
  }
}
