package cc.peltador.developer.activity.article;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder that hands the activity to its ArticleSearchActivity_ViewBinding instance.
 */
public final class ArticleSearchActivity_ViewBinder implements ViewBinder<ArticleSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, ArticleSearchActivity target, Object source) {
    return new ArticleSearchActivity_ViewBinding<>(target, finder, source);
  }
}
