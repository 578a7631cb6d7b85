/*
 * Lets ButterKnife bind the activity by creating a UserGithubAssoActivityBinding, which attaches
 * the views and is returned as the Unbinder that releases them.
 */
package cc.peltador.developer.activity.user.github;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserGithubAssoActivity_ViewBinder implements ViewBinder<UserGithubAssoActivity> {
  @Override
  public Unbinder bind(Finder finder, UserGithubAssoActivity target, Object source) {
    return new UserGithubAssoActivityBinding<>(target, finder, source);
  }
}
