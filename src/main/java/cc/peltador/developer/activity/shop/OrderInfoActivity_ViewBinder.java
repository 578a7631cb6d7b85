/*
 * Binds an OrderInfoActivity by constructing its Unbinder, whose constructor does every lookup;
 * the caller keeps the result to release the bindings later.
 */
package cc.peltador.developer.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderInfoActivity_ViewBinder implements ViewBinder<OrderInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderInfoActivity target, Object source) {
    return new OrderInfoActivity_Unbinder<>(target, finder, source);
  }
}
