/*
 * Creates the UserIndustryActivityUnbinder that binds a UserIndustryActivity's views against the
 * given source and later releases them.
 */
package cc.peltador.developer.activity.user.career;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class UserIndustryActivity_ViewBinder implements ViewBinder<UserIndustryActivity> {
  @Override
  public Unbinder bind(Finder finder, UserIndustryActivity target, Object source) {
    return new UserIndustryActivityUnbinder<>(target, finder, source);
  }
}
