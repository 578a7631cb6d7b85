/*
 * Implements ViewBinder for UserSetPassActivity by constructing a UserSetPassBinder from the
 * target, finder and source and returning it as the Unbinder.
 */
package cc.peltador.developer.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserSetPassActivity_ViewBinder implements ViewBinder<UserSetPassActivity> {
  @Override
  public Unbinder bind(Finder finder, UserSetPassActivity target, Object source) {
    return new UserSetPassBinder<>(target, finder, source);
  }
}
