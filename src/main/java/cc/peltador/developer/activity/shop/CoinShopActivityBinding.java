/*
 * Binds CoinShopActivity's grid, title and right button to views found by id, and routes debounced
 * clicks on btn_right to orders and on btn_left to close. Both clicked views are kept in fields so
 * unbind can remove their listeners after nulling the target's view fields. Clearing the target
 * makes a later unbind throw IllegalStateException.
 */
package cc.peltador.developer.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;

/**
 * Binds CoinShopActivity's grid, title and orders button, and its close click.
 */
public class CoinShopActivityBinding<T extends CoinShopActivity> implements Unbinder {
  protected T target;

  private View btnRightView;

  private View closeButtonView;

  public CoinShopActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.gridView = finder.findRequiredViewAsType(source, R.id.shopGridView, "field 'gridView'", GridView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // One lookup serves both the btn_right field and the orders() click.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'orders'");
    // The same view is cast to Button for the field, so the layout's btn_right must be a Button or
    // the cast fails.
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orders();
      }
    });
    // btn_left carries only the close handler and has no field on the target.
    view = finder.findRequiredView(source, R.id.btn_left, "method 'close'");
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
    // A null target means unbind already ran; the guard keeps it to a single call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;
    target.title = null;
    target.btn_right = null;

    // Listeners come off before the references are dropped, so the views no longer call into the
    // activity.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    this.target = null;
  }
}
