/*
 * Extends the base web-activity binding with a share button and a back button on
 * ChannelNewsWebActivity, relying on the parent constructor to bind the shared views first. Its
 * unbind calls the parent, then clears the field and listeners it added.
 */
package cc.peltador.developer.activity.channel;

import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.BaseWebActivityUnbinder;
import cc.peltador.developer.R;

public class ChannelNewsWebActivityUnbinder<T extends ChannelNewsWebActivity> extends BaseWebActivityUnbinder<T> {
  private View btnShareView;

  private View closeView;

  public ChannelNewsWebActivityUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btn_share' and method 'showShare'");
    target.btn_share = finder.castView(view, R.id.btn_share, "field 'btn_share'", ImageButton.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showShare();
      }
    });
    // btn_back only gets a click listener that calls close; no field on the activity holds it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'close'");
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
    // Read before super.unbind so the subclass field can still be cleared through this local even
    // if the parent resets the shared target field.
    T target = this.target;

    super.unbind();

    target.btn_share = null;

    btnShareView.setOnClickListener(null);
    btnShareView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
