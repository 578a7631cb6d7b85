/*
 * Wires a ShareActivity's share panel through ButterKnife's Finder. rl_share and iv_wechat are
 * stored on the target. Seven views get debouncing click listeners: the container calls cancel,
 * and the other six call wechatShare, wechatFriendShare, qqShare, qzoneShare, copyUrl and
 * correction. Every clicked view is kept in a private field so unbind can remove its listener.
 * unbind nulls the two target fields and then clears target, so a second call throws.
 */
package cc.peltador.developer.activity.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;

public class ShareActivityBinder<T extends ShareActivity> implements Unbinder {
  protected T target;

  private View shareLayoutView;

  private View wechatView;

  private View wechatFriendView;

  private View qqView;

  private View qzoneView;

  private View copyUrlView;

  private View correctionView;

  public ShareActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The container's own click calls cancel, so a tap on it that no clickable child takes
    // dismisses the panel.
    view = finder.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'cancel'");
    target.rl_share = finder.castView(view, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    // iv_wechat is the only share entry also stored on the target, and it is cast to LinearLayout;
    // if the layout element with that id is not a LinearLayout, castView fails during binding.
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'iv_wechat' and method 'wechatShare'");
    target.iv_wechat = finder.castView(view, R.id.iv_wechat, "field 'iv_wechat'", LinearLayout.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wechatShare();
      }
    });
    // The remaining five share entries are click-only, so only the private fields below keep their
    // views for unbind.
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
    view = finder.findRequiredView(source, R.id.iv_qzone, "method 'qzoneShare'");
    qzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qzoneShare();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_url, "method 'copyUrl'");
    copyUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyUrl();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_correction, "method 'correction'");
    correctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.correction();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, when all view fields are already null, so the
    // method throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only rl_share and iv_wechat were assigned on the target, so only those two fields are
    // nulled.
    target.rl_share = null;
    target.iv_wechat = null;

    // Removing listeners releases the anonymous listeners, which hold the target, from views that
    // may outlive the binding.
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    wechatFriendView.setOnClickListener(null);
    wechatFriendView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;
    copyUrlView.setOnClickListener(null);
    copyUrlView = null;
    correctionView.setOnClickListener(null);
    correctionView = null;

    this.target = null;
  }
}
