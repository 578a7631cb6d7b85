/*
 * Wires ChannelActivity's views and click handlers in one constructor pass and undoes that wiring
 * in unbind. Each lookup goes through the Butter Knife Finder against the given source, so a
 * missing id stops binding with an error built from the description string. Five clickable views
 * are kept in private fields only so unbind can detach their listeners; the other views are just
 * stored on the target. unbind may run once: it needs the target still set and leaves it null.
 */
package cc.peltador.developer.activity.channel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;
import cc.peltador.developer.view.PullDoorView;
import cc.peltador.developer.view.refreshview.PullToRefreshScrollView;

public class ChannelActivityUnbinder<T extends ChannelActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null here is how a second unbind
   * call is detected.
   */
  protected T target;

  private View ibUserView;

  private View addChannelView;

  private View shareView;

  private View downView;

  private View setBacView;

  public ChannelActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each view that is both stored and clicked, so the same instance is cast into the
    // target field and given its listener.
    View view;
    view = finder.findRequiredView(source, R.id.ib_user, "field 'ib_user' and method 'userInfo'");
    target.ib_user = finder.castView(view, R.id.ib_user, "field 'ib_user'", ImageButton.class);
    ibUserView = view;
    // The debouncing listener passes the click to the activity method while filtering out rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_addchannel, "field 'btn_addchannel' and method 'addChannel'");
    target.btn_addchannel = finder.castView(view, R.id.btn_addchannel, "field 'btn_addchannel'", ImageButton.class);
    addChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addChannel();
      }
    });
    target.pullDoorView = finder.findRequiredViewAsType(source, R.id.pullDoorView, "field 'pullDoorView'", PullDoorView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'showShare'");
    target.ll_share = finder.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showShare();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_down, "field 'll_down' and method 'savePic'");
    target.ll_down = finder.castView(view, R.id.ll_down, "field 'll_down'", LinearLayout.class);
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePic();
      }
    });
    target.tv_picdate = finder.findRequiredViewAsType(source, R.id.tv_picdate, "field 'tv_picdate'", TextView.class);
    target.sv_channel = finder.findRequiredViewAsType(source, R.id.sv_channel, "field 'sv_channel'", PullToRefreshScrollView.class);
    // The ll_set view is only made clickable here; nothing stores it on the activity, so
    // setBacView is its only reference.
    view = finder.findRequiredView(source, R.id.ll_set, "method 'setBac'");
    setBacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBac();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-null listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ib_user = null;
    target.btn_addchannel = null;
    target.pullDoorView = null;
    target.tvHint = null;
    target.ll_share = null;
    target.ll_down = null;
    target.tv_picdate = null;
    target.sv_channel = null;

    // Listeners are removed before the fields are dropped so the views no longer call back into
    // the activity after unbinding.
    ibUserView.setOnClickListener(null);
    ibUserView = null;
    addChannelView.setOnClickListener(null);
    addChannelView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    downView.setOnClickListener(null);
    downView = null;
    setBacView.setOnClickListener(null);
    setBacView = null;

    this.target = null;
  }
}
