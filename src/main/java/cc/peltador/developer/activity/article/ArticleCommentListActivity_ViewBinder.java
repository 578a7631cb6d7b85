/*
 * Butter Knife view binder: bind() creates an ArticleCommentListActivityBinder for the target
 * activity from the given view finder and source.
 */
package cc.peltador.developer.activity.article;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleCommentListActivity_ViewBinder implements ViewBinder<ArticleCommentListActivity> {
  @Override
  public Unbinder bind(Finder finder, ArticleCommentListActivity target, Object source) {
    return new ArticleCommentListActivityBinder<>(target, finder, source);
  }
}
