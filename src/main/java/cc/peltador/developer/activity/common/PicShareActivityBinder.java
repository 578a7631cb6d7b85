/*
 * Wires a PicShareActivity's share sheet through ButterKnife's Finder. rl_share is stored on the
 * target and its click calls cancel. Clicks on iv_wechat, iv_wechat_friend and iv_qq go to
 * wechatShare, wechatFriendShare and qqShare, and none of those three has a target field. Each
 * clicked view is kept in a private field so unbind can remove its listener, and unbind clears
 * target so it can run only once.
 */
package cc.peltador.developer.activity.common;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;

public class PicShareActivityBinder<T extends PicShareActivity> implements Unbinder {
  protected T target;

  private View shareLayoutView;

  private View wechatView;

  private View wechatFriendView;

  private View qqView;

  public PicShareActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The container itself calls cancel, so a tap on it that no clickable child takes closes the
    // sheet.
    view = finder.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'cancel'");
    target.rl_share = finder.castView(view, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wechat, "method 'wechatShare'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wechatShare();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wechat_friend, "method 'wechatFriendShare'");
    wechatFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wechatFriendShare();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq, "method 'qqShare'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qqShare();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, because the private view fields were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_share = null;

    // Listeners are removed through the private fields, not target fields, because three of the
    // four clicked views have no target field.
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    wechatFriendView.setOnClickListener(null);
    wechatFriendView = null;
    qqView.setOnClickListener(null);
    qqView = null;

    this.target = null;
  }
}
