/*
 * Binds ExchangeGoodsActivity's ten view fields and its three click handlers, and releases them.
 * The constructor finds every view in source by id and assigns it to the target. iv_goods,
 * tv_exchange and close also get listeners that call showBigImg, exchange and close. unbind()
 * nulls all ten fields, removes the three listeners and clears the target, and may run only once.
 */
package cc.peltador.developer.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;

public class ExchangeGoodsActivity_Unbinder<T extends ExchangeGoodsActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * Views that carry a listener are kept so unbind can remove it. The close view is kept only for
   * this, since the activity has no field for it.
   */
  private View ivGoodsView;

  private View tvExchangeView;

  private View closeButtonView;

  public ExchangeGoodsActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btn_right = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    View view;
    // A view that is both a field and a click target is found once as a View and then cast, so the
    // same object gets the listener.
    view = finder.findRequiredView(source, R.id.iv_goods, "field 'iv_goods' and method 'showBigImg'");
    target.iv_goods = finder.castView(view, R.id.iv_goods, "field 'iv_goods'", ImageView.class);
    ivGoodsView = view;
    // DebouncingOnClickListener ignores repeat clicks that come before it re-enables itself, so a
    // quick double tap on the image opens one detail screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBigImg();
      }
    });
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = finder.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.tv_nums = finder.findRequiredViewAsType(source, R.id.tv_nums, "field 'tv_nums'", TextView.class);
    target.tv_coins = finder.findRequiredViewAsType(source, R.id.tv_coins, "field 'tv_coins'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_exchange, "field 'tv_exchange' and method 'exchange'");
    target.tv_exchange = finder.castView(view, R.id.tv_exchange, "field 'tv_exchange'", TextView.class);
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchange();
      }
    });
    target.tv_goodsnum = finder.findRequiredViewAsType(source, R.id.tv_goodsnum, "field 'tv_goodsnum'", TextView.class);
    target.tv_needcoin = finder.findRequiredViewAsType(source, R.id.tv_needcoin, "field 'tv_needcoin'", TextView.class);
    view = finder.findRequiredView(source, R.id.close, "method 'close'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.btn_right = null;
    target.iv_goods = null;
    target.name = null;
    target.description = null;
    target.tv_nums = null;
    target.tv_coins = null;
    target.tv_exchange = null;
    target.tv_goodsnum = null;
    target.tv_needcoin = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // classes.
    ivGoodsView.setOnClickListener(null);
    ivGoodsView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    this.target = null;
  }
}
