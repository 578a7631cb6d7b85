/*
 * Gives ButterKnife a binder for UserCenterActivity: bind passes the target, finder and source to
 * UserCenterActivityBinder and returns it as the Unbinder.
 */
package cc.peltador.developer.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserCenterActivity_ViewBinder implements ViewBinder<UserCenterActivity> {
  @Override
  public Unbinder bind(Finder finder, UserCenterActivity target, Object source) {
    return new UserCenterActivityBinder<>(target, finder, source);
  }
}
