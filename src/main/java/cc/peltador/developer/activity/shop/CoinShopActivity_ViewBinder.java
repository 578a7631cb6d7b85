/*
 * ButterKnife view binder for CoinShopActivity: bind delegates to createBinding, which builds a
 * CoinShopActivityBinding from the target, finder and source and returns it as the Unbinder.
 */
package cc.peltador.developer.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CoinShopActivity_ViewBinder implements ViewBinder<CoinShopActivity> {

  @Override
  public Unbinder bind(Finder finder, CoinShopActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, CoinShopActivity target, Object source) {
    return new CoinShopActivityBinding<>(target, finder, source);
  }
}
