/*
 * ButterKnife ViewBinder for ImageChooseActivity that returns a new ImageChooseActivityBinder,
 * whose constructor does all the binding.
 */
package cc.peltador.developer.activity.common.image;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImageChooseActivity_ViewBinder implements ViewBinder<ImageChooseActivity> {
  @Override
  public Unbinder bind(Finder finder, ImageChooseActivity target, Object source) {
    return new ImageChooseActivityBinder<>(target, finder, source);
  }
}
