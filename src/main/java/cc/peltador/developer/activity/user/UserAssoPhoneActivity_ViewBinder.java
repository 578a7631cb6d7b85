/*
 * Gives ButterKnife a binder for UserAssoPhoneActivity: bind passes the target, finder and source
 * to UserAssoPhoneActivityBinder and returns it as the Unbinder.
 */
package cc.peltador.developer.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserAssoPhoneActivity_ViewBinder implements ViewBinder<UserAssoPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, UserAssoPhoneActivity target, Object source) {
    return new UserAssoPhoneActivityBinder<>(target, finder, source);
  }
}
