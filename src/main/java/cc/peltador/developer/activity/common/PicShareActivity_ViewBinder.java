package cc.peltador.developer.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding of the image share screen to PicShareActivityBinder.
 */
public final class PicShareActivity_ViewBinder implements ViewBinder<PicShareActivity> {
  @Override
  public Unbinder bind(Finder finder, PicShareActivity target, Object source) {
    return new PicShareActivityBinder<>(target, finder, source);
  }
}
