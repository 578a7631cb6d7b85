/*
 * Butter Knife view binder: bind() creates an ArticleCorrectActivityBinder for the target activity
 * from the given view finder and source.
 */
package cc.peltador.developer.activity.article;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleCorrectActivity_ViewBinder implements ViewBinder<ArticleCorrectActivity> {
  @Override
  public Unbinder bind(Finder finder, ArticleCorrectActivity target, Object source) {
    return new ArticleCorrectActivityBinder<>(target, finder, source);
  }
}
