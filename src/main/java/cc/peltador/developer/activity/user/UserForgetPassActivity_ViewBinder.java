/*
 * Butter Knife entry for UserForgetPassActivity. bind passes the target, finder and source to
 * UserForgetPassActivityBinder and returns it as the Unbinder.
 */
package cc.peltador.developer.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserForgetPassActivity_ViewBinder implements ViewBinder<UserForgetPassActivity> {
  @Override
  public Unbinder bind(Finder finder, UserForgetPassActivity target, Object source) {
    return new UserForgetPassActivityBinder<>(target, finder, source);
  }
}
