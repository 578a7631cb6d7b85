/*
 * Implements ViewBinder for UserSexActivity by constructing a UserSexBinder from the target,
 * finder and source and returning it as the Unbinder.
 */
package cc.peltador.developer.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserSexActivity_ViewBinder implements ViewBinder<UserSexActivity> {
  @Override
  public Unbinder bind(Finder finder, UserSexActivity target, Object source) {
    return new UserSexBinder<>(target, finder, source);
  }
}
