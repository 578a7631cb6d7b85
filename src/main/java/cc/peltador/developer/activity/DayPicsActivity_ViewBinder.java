/*
 * Implements ButterKnife's ViewBinder for DayPicsActivity by passing target, finder and source to
 * a new DayPicsActivityUnbinder and returning it.
 */
package cc.peltador.developer.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DayPicsActivity_ViewBinder implements ViewBinder<DayPicsActivity> {
  @Override
  public Unbinder bind(Finder finder, DayPicsActivity target, Object source) {
    return new DayPicsActivityUnbinder<>(target, finder, source);
  }
}
