/*
 * Butter Knife view binder: bind() creates an ArticleListActivityBinder for the target activity
 * from the given view finder and source.
 */
package cc.peltador.developer.activity.article;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleListActivity_ViewBinder implements ViewBinder<ArticleListActivity> {
  @Override
  public Unbinder bind(Finder finder, ArticleListActivity target, Object source) {
    return new ArticleListActivityBinder<>(target, finder, source);
  }
}
