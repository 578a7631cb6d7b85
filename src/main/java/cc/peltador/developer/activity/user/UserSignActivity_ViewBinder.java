/*
 * Gives Butter Knife the binding for UserSignActivity by creating a UserSignBinder from the
 * target, finder and source it receives.
 */
package cc.peltador.developer.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserSignActivity_ViewBinder implements ViewBinder<UserSignActivity> {
  @Override
  public Unbinder bind(Finder finder, UserSignActivity target, Object source) {
    return new UserSignBinder<>(target, finder, source);
  }
}
