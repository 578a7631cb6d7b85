/*
 * ButterKnife view binder for DevArticleListActivity: bind delegates to createBinding, which
 * builds a DevArticleListActivityBinding from the target, finder and source and returns it as the
 * Unbinder.
 */
package cc.peltador.developer.activity.article;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevArticleListActivity_ViewBinder implements ViewBinder<DevArticleListActivity> {

  @Override
  public Unbinder bind(Finder finder, DevArticleListActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, DevArticleListActivity target, Object source) {
    return new DevArticleListActivityBinding<>(target, finder, source);
  }
}
