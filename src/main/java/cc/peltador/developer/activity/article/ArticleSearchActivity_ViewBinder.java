/*
 * Creates the ArticleSearchActivityBinder that attaches ArticleSearchActivity's annotated views
 * and click handlers, and returns it as the Unbinder.
 */
package cc.peltador.developer.activity.article;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder that hands the activity to its ArticleSearchActivityBinder instance.
 */
public final class ArticleSearchActivity_ViewBinder implements ViewBinder<ArticleSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, ArticleSearchActivity target, Object source) {
    return new ArticleSearchActivityBinder<>(target, finder, source);
  }
}
