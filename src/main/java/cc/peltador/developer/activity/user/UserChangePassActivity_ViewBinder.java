/*
 * Gives ButterKnife a binder for UserChangePassActivity: bind passes the target, finder and source
 * to UserChangePassActivityBinder and returns it as the Unbinder.
 */
package cc.peltador.developer.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserChangePassActivity_ViewBinder implements ViewBinder<UserChangePassActivity> {
  @Override
  public Unbinder bind(Finder finder, UserChangePassActivity target, Object source) {
    return new UserChangePassActivityBinder<>(target, finder, source);
  }
}
