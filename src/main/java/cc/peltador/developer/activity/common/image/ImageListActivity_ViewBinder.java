/*
 * ButterKnife ViewBinder for ImageListActivity that returns a new ImageListActivityBinder, whose
 * constructor does all the binding.
 */
package cc.peltador.developer.activity.common.image;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImageListActivity_ViewBinder implements ViewBinder<ImageListActivity> {
  @Override
  public Unbinder bind(Finder finder, ImageListActivity target, Object source) {
    return new ImageListActivityBinder<>(target, finder, source);
  }
}
