/*
 * Creates the ChannelArticleListActivityBinder that attaches ChannelArticleListActivity's
 * annotated views and click handlers, and returns it as the Unbinder.
 */
package cc.peltador.developer.activity.article;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder that hands the activity to its ChannelArticleListActivityBinder instance.
 */
public final class ChannelArticleListActivity_ViewBinder implements ViewBinder<ChannelArticleListActivity> {
  @Override
  public Unbinder bind(Finder finder, ChannelArticleListActivity target, Object source) {
    return new ChannelArticleListActivityBinder<>(target, finder, source);
  }
}
