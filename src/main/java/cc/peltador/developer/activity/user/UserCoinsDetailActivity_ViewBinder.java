/*
 * Gives ButterKnife a binder for UserCoinsDetailActivity: bind passes the target, finder and
 * source to UserCoinsDetailActivityBinder and returns it as the Unbinder.
 */
package cc.peltador.developer.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserCoinsDetailActivity_ViewBinder implements ViewBinder<UserCoinsDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, UserCoinsDetailActivity target, Object source) {
    return new UserCoinsDetailActivityBinder<>(target, finder, source);
  }
}
