/*
 * Connects DevShopActivity's views to its fields and click handlers, and undoes that. The
 * constructor looks up title, btn_right and gridview in source and stores them on the target, then
 * wires btn_right to orders() and close to close(). unbind() clears the fields and removes both
 * listeners, and may run only once.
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

public class DevShopActivity_Unbinder<T extends DevShopActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove their listeners; close has no field on
   * the activity.
   */
  private View btnRightView;

  private View closeButtonView;

  public DevShopActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // btn_right is both a field and a click target, so it is found once as a plain View and then
    // cast, and that View gets the listener.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'orders'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orders();
      }
    });
    target.gridView = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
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
    target.gridView = null;

    btnRightView.setOnClickListener(null);
    btnRightView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    this.target = null;
  }
}
