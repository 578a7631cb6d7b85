/*
 * Gives ButterKnife the entry point for this activity by creating a
 * UserGithubLoginActivityBinding, which performs the binding and is returned as its Unbinder.
 */
package cc.peltador.developer.activity.user.github;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserGithubLoginActivity_ViewBinder implements ViewBinder<UserGithubLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, UserGithubLoginActivity target, Object source) {
    return new UserGithubLoginActivityBinding<>(target, finder, source);
  }
}
