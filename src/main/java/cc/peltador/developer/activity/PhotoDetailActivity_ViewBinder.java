/*
 * Implements ButterKnife's ViewBinder for PhotoDetailActivity by passing target, finder and source
 * to a new PhotoDetailActivityUnbinder and returning it.
 */
package cc.peltador.developer.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoDetailActivity_ViewBinder implements ViewBinder<PhotoDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, PhotoDetailActivity target, Object source) {
    return new PhotoDetailActivityUnbinder<>(target, finder, source);
  }
}
