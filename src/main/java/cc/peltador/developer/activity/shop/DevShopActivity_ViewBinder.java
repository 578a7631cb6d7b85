/*
 * Binds a DevShopActivity by constructing its Unbinder, which does every lookup and listener
 * wiring at once; the caller keeps the result to call unbind later.
 */
package cc.peltador.developer.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevShopActivity_ViewBinder implements ViewBinder<DevShopActivity> {
  @Override
  public Unbinder bind(Finder finder, DevShopActivity target, Object source) {
    return new DevShopActivity_Unbinder<>(target, finder, source);
  }
}
