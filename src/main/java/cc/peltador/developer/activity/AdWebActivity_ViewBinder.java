/*
 * Implements ButterKnife's ViewBinder for AdWebActivity by passing target, finder and source to a
 * new AdWebActivityUnbinder and returning it.
 */
package cc.peltador.developer.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdWebActivity_ViewBinder implements ViewBinder<AdWebActivity> {
  @Override
  public Unbinder bind(Finder finder, AdWebActivity target, Object source) {
    return new AdWebActivityUnbinder<>(target, finder, source);
  }
}
