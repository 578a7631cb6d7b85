package cc.peltador.developer.activity.article;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder that hands the activity to its ArticleWebActivityBinder instance.
 */
public final class ArticleWebActivity_ViewBinder implements ViewBinder<ArticleWebActivity> {
  @Override
  public Unbinder bind(Finder finder, ArticleWebActivity target, Object source) {
    return new ArticleWebActivityBinder<>(target, finder, source);
  }
}
