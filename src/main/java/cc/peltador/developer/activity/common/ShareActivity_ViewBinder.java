/*
 * ButterKnife entry point for ShareActivity: each bind call returns a new ShareActivityBinder for
 * the target.
 */
package cc.peltador.developer.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareActivity_ViewBinder implements ViewBinder<ShareActivity> {
  @Override
  public Unbinder bind(Finder finder, ShareActivity target, Object source) {
    return new ShareActivityBinder<>(target, finder, source);
  }
}
