/*
 * Binds an ExchangeGoodsActivity by constructing its Unbinder, which does every lookup and
 * listener wiring at once; the returned object is what later releases them.
 */
package cc.peltador.developer.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExchangeGoodsActivity_ViewBinder implements ViewBinder<ExchangeGoodsActivity> {
  @Override
  public Unbinder bind(Finder finder, ExchangeGoodsActivity target, Object source) {
    return new ExchangeGoodsActivity_Unbinder<>(target, finder, source);
  }
}
