/*
 * Implements ViewBinder for UserRegisterPsnInfoActivity by constructing a
 * UserRegisterPsnInfoBinder from the target, finder and source and returning it as the Unbinder.
 */
package cc.peltador.developer.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserRegisterPsnInfoActivity_ViewBinder implements ViewBinder<UserRegisterPsnInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, UserRegisterPsnInfoActivity target, Object source) {
    return new UserRegisterPsnInfoBinder<>(target, finder, source);
  }
}
