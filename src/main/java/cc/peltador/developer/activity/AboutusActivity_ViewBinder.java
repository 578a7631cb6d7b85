/*
 * Implements ButterKnife's ViewBinder for AboutusActivity by passing target, finder and source to
 * a new AboutusActivityUnbinder and returning it.
 */
package cc.peltador.developer.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutusActivity_ViewBinder implements ViewBinder<AboutusActivity> {
  @Override
  public Unbinder bind(Finder finder, AboutusActivity target, Object source) {
    return new AboutusActivityUnbinder<>(target, finder, source);
  }
}
