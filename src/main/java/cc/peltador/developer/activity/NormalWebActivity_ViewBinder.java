/*
 * Implements ButterKnife's ViewBinder for NormalWebActivity by passing target, finder and source
 * to a new NormalWebActivityUnbinder and returning it.
 */
package cc.peltador.developer.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NormalWebActivity_ViewBinder implements ViewBinder<NormalWebActivity> {
  @Override
  public Unbinder bind(Finder finder, NormalWebActivity target, Object source) {
    return new NormalWebActivityUnbinder<>(target, finder, source);
  }
}
