/*
 * ButterKnife entry point for CityPickerActivity: each bind call returns a new CityPickerUnbinder
 * that wires its views and close handler.
 */
package cc.peltador.developer.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CityPickerActivity_ViewBinder implements ViewBinder<CityPickerActivity> {
  @Override
  public Unbinder bind(Finder finder, CityPickerActivity target, Object source) {
    return new CityPickerUnbinder<>(target, finder, source);
  }
}
