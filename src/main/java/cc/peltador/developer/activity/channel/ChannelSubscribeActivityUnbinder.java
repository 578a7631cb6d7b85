/*
 * Binds ChannelSubscribeActivity's title, right button and list view and makes btn_clear call
 * close, then undoes all of it in unbind. Only btn_clear needs a private reference, because it is
 * the only view with a listener to remove later; unbind throws if called a second time.
 */
package cc.peltador.developer.activity.channel;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;

public class ChannelSubscribeActivityUnbinder<T extends ChannelSubscribeActivity> implements Unbinder {
  protected T target;

  private View closeView;

  public ChannelSubscribeActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btn_right = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // btn_clear is looked up only for its click; the activity has no field for it.
    view = finder.findRequiredView(source, R.id.btn_clear, "method 'close'");
    closeView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.btn_right = null;
    target.listView = null;

    closeView.setOnClickListener(null);
    closeView = null;

    // Clearing target last marks the binding as released, which is what the check at the top of
    // unbind tests.
    this.target = null;
  }
}
