/*
 * ButterKnife entry point for SelectPictureActivity: each bind call returns a new
 * SelectPictureActivityBinder for the target.
 */
package cc.peltador.developer.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectPictureActivity_ViewBinder implements ViewBinder<SelectPictureActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectPictureActivity target, Object source) {
    return new SelectPictureActivityBinder<>(target, finder, source);
  }
}
