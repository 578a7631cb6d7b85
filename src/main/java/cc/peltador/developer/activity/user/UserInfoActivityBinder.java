/*
 * Connects the views of the user-profile layout to fields of a UserInfoActivity and sends their
 * clicks to its handler methods. The constructor looks up each view by resource id through the
 * Finder and stores a typed reference in the target's field. For each clickable view it also keeps
 * the view in a private field of this binder, so unbind can detach the listener later. unbind
 * reverses this: it nulls the target's view fields, clears the listeners it set and drops the
 * target. It can run only once, after construction.
 */
package cc.peltador.developer.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;

/**
 * Generic over T so a subclass of UserInfoActivity is bound by the same code; the binder keeps a
 * strong reference to the target until unbind.
 */
public class UserInfoActivityBinder<T extends UserInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof that it already ran.
   */
  protected T target;

  /**
   * Each private View below is one view that got a click listener, kept so unbind can pass null to
   * setOnClickListener on exactly those views; views bound only to a target field have no entry
   * here.
   */
  private View viewRlHead;

  private View viewRlNickname;

  private View viewRlSex;

  private View viewRlMydevcoin;

  private View viewIvHead;

  private View viewRlCompany;

  private View viewRlPosition;

  private View viewRlIndustry;

  private View viewRlCity;

  private View viewRlPhone;

  private View viewRlEmail;

  private View viewRlQq;

  private View viewRlGithub;

  private View viewRlSetpass;

  private View viewRlUpdatepass;

  private View viewRlAddaddr;

  private View viewRlDescription;

  /**
   * The toolbar's left button gets a listener but no target field, so this is its only reference.
   */
  private View viewClose;

  /**
   * Lookups run in source order; a required id missing from source makes the Finder throw with the
   * quoted description, leaving earlier target fields assigned and their listeners attached.
   */
  public UserInfoActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view, so one lookup result serves the cast target field, the
    // private field and the listener.
    View view;
    // title and btn_right are assigned only; neither gets a listener in this binder.
    target.title = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'title'", TextView.class);
    target.btn_right = finder.findRequiredViewAsType(source, R.id.toolbar_right_button, "field 'btn_right'", Button.class);
    // Pattern for a clickable view: find it untyped, cast it into the target field, keep it for
    // unbind, then attach a debouncing listener that calls the handler.
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rl_head' and method 'selectPicture'");
    target.rl_head = finder.castView(view, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    viewRlHead = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous
    // debounced click is re-enabled on the main thread, and that flag is shared by all such
    // listeners, so rapid taps on several rows reach only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the final constructor parameter captured by the anonymous class, not this.target,
        // so it would keep reaching the activity after unbind nulls this.target; unbind detaches
        // the listener to stop that.
        target.selectPicture();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_nickname, "field 'rl_nickname' and method 'userUpdateName'");
    target.rl_nickname = finder.castView(view, R.id.rl_nickname, "field 'rl_nickname'", RelativeLayout.class);
    viewRlNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userUpdateName();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'rl_sex' and method 'userUpdateSex'");
    target.rl_sex = finder.castView(view, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
    viewRlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userUpdateSex();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mydevcoin, "field 'rl_mydevcoin' and method 'userDevcoin'");
    target.rl_mydevcoin = finder.castView(view, R.id.rl_mydevcoin, "field 'rl_mydevcoin'", RelativeLayout.class);
    viewRlMydevcoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userDevcoin();
      }
    });
    // The avatar image and its surrounding row each get a listener, with different handlers: the
    // image calls showBigImg and the row calls selectPicture.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'showBigImg'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBigImg();
      }
    });
    // Text views that show current values; they are display-only and get no listener.
    target.tv_nickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_mydevcoin = finder.findRequiredViewAsType(source, R.id.tv_mydevcoin, "field 'tv_mydevcoin'", TextView.class);
    target.tv_sex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_company, "field 'rl_company' and method 'userUpdateCompany'");
    target.rl_company = finder.castView(view, R.id.rl_company, "field 'rl_company'", RelativeLayout.class);
    viewRlCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userUpdateCompany();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_position, "field 'rl_position' and method 'userUpdatePosition'");
    target.rl_position = finder.castView(view, R.id.rl_position, "field 'rl_position'", RelativeLayout.class);
    viewRlPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userUpdatePosition();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_industry, "field 'rl_industry' and method 'userUpdateIndustry'");
    target.rl_industry = finder.castView(view, R.id.rl_industry, "field 'rl_industry'", RelativeLayout.class);
    viewRlIndustry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userUpdateIndustry();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_city, "field 'rl_city' and method 'userUpdateCity'");
    target.rl_city = finder.castView(view, R.id.rl_city, "field 'rl_city'", RelativeLayout.class);
    viewRlCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userUpdateCity();
      }
    });
    // Each of these rows pairs a text view with an image view; both are assigned only, and clicks
    // are handled by the enclosing rl_ rows bound above.
    target.tv_company = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.iv_company = finder.findRequiredViewAsType(source, R.id.iv_company, "field 'iv_company'", ImageView.class);
    target.tv_position = finder.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.iv_position = finder.findRequiredViewAsType(source, R.id.iv_position, "field 'iv_position'", ImageView.class);
    target.tv_industry = finder.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    target.iv_industry = finder.findRequiredViewAsType(source, R.id.iv_industry, "field 'iv_industry'", ImageView.class);
    target.tv_city = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.iv_city = finder.findRequiredViewAsType(source, R.id.iv_city, "field 'iv_city'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rl_phone' and method 'userUpdatePhone'");
    target.rl_phone = finder.castView(view, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
    viewRlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userUpdatePhone();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_email, "field 'rl_email' and method 'userUpdateEmail'");
    target.rl_email = finder.castView(view, R.id.rl_email, "field 'rl_email'", RelativeLayout.class);
    viewRlEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userUpdateEmail();
      }
    });
    // rl_qq and rl_github call userAssoQQ and userAssoGithub, handler names that differ from the
    // row names.
    view = finder.findRequiredView(source, R.id.rl_qq, "field 'rl_qq' and method 'userAssoQQ'");
    target.rl_qq = finder.castView(view, R.id.rl_qq, "field 'rl_qq'", RelativeLayout.class);
    viewRlQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userAssoQQ();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_github, "field 'rl_github' and method 'userAssoGithub'");
    target.rl_github = finder.castView(view, R.id.rl_github, "field 'rl_github'", RelativeLayout.class);
    viewRlGithub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userAssoGithub();
      }
    });
    target.tv_email = finder.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.iv_email = finder.findRequiredViewAsType(source, R.id.iv_email, "field 'iv_email'", ImageView.class);
    target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.iv_phone = finder.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
    target.tv_qq = finder.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    target.iv_qq = finder.findRequiredViewAsType(source, R.id.iv_qq, "field 'iv_qq'", ImageView.class);
    target.tv_github = finder.findRequiredViewAsType(source, R.id.tv_github, "field 'tv_github'", TextView.class);
    target.iv_github = finder.findRequiredViewAsType(source, R.id.iv_github, "field 'iv_github'", ImageView.class);
    // Setting and updating the password are separate rows with separate handlers, userSetPass and
    // userUpdatePass.
    view = finder.findRequiredView(source, R.id.rl_setpass, "field 'rl_setpass' and method 'userSetPass'");
    target.rl_setpass = finder.castView(view, R.id.rl_setpass, "field 'rl_setpass'", RelativeLayout.class);
    viewRlSetpass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userSetPass();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_updatepass, "field 'rl_updatepass' and method 'userUpdatePass'");
    target.rl_updatepass = finder.castView(view, R.id.rl_updatepass, "field 'rl_updatepass'", RelativeLayout.class);
    viewRlUpdatepass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userUpdatePass();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_addaddr, "field 'rl_addaddr' and method 'userAddAddr'");
    target.rl_addaddr = finder.castView(view, R.id.rl_addaddr, "field 'rl_addaddr'", RelativeLayout.class);
    viewRlAddaddr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userAddAddr();
      }
    });
    // The rl_description row calls userAddPersonalSign, not a handler named after the row.
    view = finder.findRequiredView(source, R.id.rl_description, "field 'rl_description' and method 'userAddPersonalSign'");
    target.rl_description = finder.castView(view, R.id.rl_description, "field 'rl_description'", RelativeLayout.class);
    viewRlDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userAddPersonalSign();
      }
    });
    // The address and description text and image views are assigned only; clicks go through
    // rl_addaddr and rl_description.
    target.tv_addaddr = finder.findRequiredViewAsType(source, R.id.tv_addaddr, "field 'tv_addaddr'", TextView.class);
    target.iv_addaddr = finder.findRequiredViewAsType(source, R.id.iv_addaddr, "field 'iv_addaddr'", ImageView.class);
    target.tv_description = finder.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.iv_description = finder.findRequiredViewAsType(source, R.id.iv_description, "field 'iv_description'", ImageView.class);
    // The description names only a method because no target field receives this view.
    view = finder.findRequiredView(source, R.id.toolbar_left_button, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  /**
   * Valid only after construction and at most once; a second call finds target null and throws
   * IllegalStateException with "Bindings already cleared."
   */
  @Override
  public void unbind() {
    // Read into a local so the null check and all field clears use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field means the activity no longer holds references to the layout's
    // views.
    target.title = null;
    target.btn_right = null;
    target.rl_head = null;
    target.rl_nickname = null;
    target.rl_sex = null;
    target.rl_mydevcoin = null;
    target.iv_head = null;
    target.tv_nickname = null;
    target.tv_mydevcoin = null;
    target.tv_sex = null;
    target.rl_company = null;
    target.rl_position = null;
    target.rl_industry = null;
    target.rl_city = null;
    target.tv_company = null;
    target.iv_company = null;
    target.tv_position = null;
    target.iv_position = null;
    target.tv_industry = null;
    target.iv_industry = null;
    target.tv_city = null;
    target.iv_city = null;
    target.rl_phone = null;
    target.rl_email = null;
    target.rl_qq = null;
    target.rl_github = null;
    target.tv_email = null;
    target.iv_email = null;
    target.tv_phone = null;
    target.iv_phone = null;
    target.tv_qq = null;
    target.iv_qq = null;
    target.tv_github = null;
    target.iv_github = null;
    target.rl_setpass = null;
    target.rl_updatepass = null;
    target.rl_addaddr = null;
    target.rl_description = null;
    target.tv_addaddr = null;
    target.iv_addaddr = null;
    target.tv_description = null;
    target.iv_description = null;

    // Listeners are removed through the private copies because the target fields were just nulled
    // and viewClose never had one; this also drops each view's reference to its listener and thus
    // to the captured target.
    viewRlHead.setOnClickListener(null);
    viewRlHead = null;
    viewRlNickname.setOnClickListener(null);
    viewRlNickname = null;
    viewRlSex.setOnClickListener(null);
    viewRlSex = null;
    viewRlMydevcoin.setOnClickListener(null);
    viewRlMydevcoin = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewRlCompany.setOnClickListener(null);
    viewRlCompany = null;
    viewRlPosition.setOnClickListener(null);
    viewRlPosition = null;
    viewRlIndustry.setOnClickListener(null);
    viewRlIndustry = null;
    viewRlCity.setOnClickListener(null);
    viewRlCity = null;
    viewRlPhone.setOnClickListener(null);
    viewRlPhone = null;
    viewRlEmail.setOnClickListener(null);
    viewRlEmail = null;
    viewRlQq.setOnClickListener(null);
    viewRlQq = null;
    viewRlGithub.setOnClickListener(null);
    viewRlGithub = null;
    viewRlSetpass.setOnClickListener(null);
    viewRlSetpass = null;
    viewRlUpdatepass.setOnClickListener(null);
    viewRlUpdatepass = null;
    viewRlAddaddr.setOnClickListener(null);
    viewRlAddaddr = null;
    viewRlDescription.setOnClickListener(null);
    viewRlDescription = null;
    viewClose.setOnClickListener(null);
    viewClose = null;

    // Cleared last, so the check at the top rejects any later call.
    this.target = null;
  }
}
