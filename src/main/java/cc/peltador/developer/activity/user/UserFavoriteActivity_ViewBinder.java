/*
 * Butter Knife entry for UserFavoriteActivity. bind passes the target, finder and source to
 * UserFavoriteActivityBinder and returns it as the Unbinder.
 */
package cc.peltador.developer.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserFavoriteActivity_ViewBinder implements ViewBinder<UserFavoriteActivity> {
  @Override
  public Unbinder bind(Finder finder, UserFavoriteActivity target, Object source) {
    return new UserFavoriteActivityBinder<>(target, finder, source);
  }
}
