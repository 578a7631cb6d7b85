/*
 * Binds the user-center screen: a title, the user row and avatar, a nickname label, six text
 * entries and two click-only views, each looked up by id on the given source. Each clickable view
 * gets a debouncing listener that calls the matching method on the target. That view is also kept
 * in a private field so unbind can detach it. The user row and the avatar both lead to userInfo,
 * so tapping either runs the same action. unbind clears the ten target fields, removes all ten
 * listeners and then drops the target; after that, a further call throws.
 */
package cc.peltador.developer.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class UserCenterActivityBinder<T extends UserCenterActivity> implements Unbinder {
  protected T target;

  /**
   * closeView and signView have no matching field on the target; these private references are the
   * only handle unbind has on those two views.
   */
  private View closeView;

  private View signView;

  private View userLayoutView;

  private View headView;

  private View favoriteView;

  private View settingView;

  private View feedbackView;

  private View shopView;

  private View navigationView;

  private View toolsView;

  public UserCenterActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The title is stored without a listener.
    target.title = finder.findRequiredViewAsType(source, 2131231116, "field 'title'", TextView.class);
    // ll_user and iv_head below bind the same userInfo method through two separate listeners.
    view = finder.findRequiredView(source, 2131230948, "field 'll_user' and method 'userInfo'");
    target.ll_user = finder.castView(view, 2131230948, "field 'll_user'", LinearLayout.class);
    userLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userInfo();
      }
    });
    view = finder.findRequiredView(source, 2131230902, "field 'iv_head' and method 'userInfo'");
    target.iv_head = finder.castView(view, 2131230902, "field 'iv_head'", ImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userInfo();
      }
    });
    // The nickname label is only stored; it gets no listener.
    target.tv_user_nickname = finder.findRequiredViewAsType(source, 2131231189, "field 'tv_user_nickname'", TextView.class);
    // Each of the six text entries from here on is both stored on the target and wired to its own
    // handler, and its view is kept for unbind.
    view = finder.findRequiredView(source, 2131231150, "field 'tv_favorite' and method 'userFavorite'");
    target.tv_favorite = finder.castView(view, 2131231150, "field 'tv_favorite'", TextView.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userFavorite();
      }
    });
    view = finder.findRequiredView(source, 2131231177, "field 'tv_setting' and method 'userSetting'");
    target.tv_setting = finder.castView(view, 2131231177, "field 'tv_setting'", TextView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userSetting();
      }
    });
    view = finder.findRequiredView(source, 2131231151, "field 'tv_feedback' and method 'userFeedback'");
    target.tv_feedback = finder.castView(view, 2131231151, "field 'tv_feedback'", TextView.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userFeedback();
      }
    });
    view = finder.findRequiredView(source, 2131231179, "field 'tv_shop' and method 'coinShop'");
    target.tv_shop = finder.castView(view, 2131231179, "field 'tv_shop'", TextView.class);
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coinShop();
      }
    });
    view = finder.findRequiredView(source, 2131231163, "field 'tv_navigation' and method 'devNavigation'");
    target.tv_navigation = finder.castView(view, 2131231163, "field 'tv_navigation'", TextView.class);
    navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.devNavigation();
      }
    });
    view = finder.findRequiredView(source, 2131231188, "field 'tv_tools' and method 'devTools'");
    target.tv_tools = finder.castView(view, 2131231188, "field 'tv_tools'", TextView.class);
    toolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.devTools();
      }
    });
    // Bound by method only: the view is never cast or stored on the target, so any View type
    // satisfies this lookup.
    view = finder.findRequiredView(source, 2131231180, "method 'userSign'");
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userSign();
      }
    });
    // Also method-only, like the sign view above; only closeView keeps a reference to it.
    view = finder.findRequiredView(source, 2131230776, "method 'close'");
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
    // The null check makes a repeated unbind fail loudly rather than dereference view references
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.title = null;
    target.ll_user = null;
    target.iv_head = null;
    target.tv_user_nickname = null;
    target.tv_favorite = null;
    target.tv_setting = null;
    target.tv_feedback = null;
    target.tv_shop = null;
    target.tv_navigation = null;
    target.tv_tools = null;

    // Listener removal mirrors the registrations in the constructor; a view registered there but
    // skipped here would keep its listener, and with it a reference to the target.
    userLayoutView.setOnClickListener(null);
    userLayoutView = null;
    headView.setOnClickListener(null);
    headView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    navigationView.setOnClickListener(null);
    navigationView = null;
    toolsView.setOnClickListener(null);
    toolsView = null;
    signView.setOnClickListener(null);
    signView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
