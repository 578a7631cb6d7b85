/*
 * ButterKnife ViewBinder for UserLoginActivity: it passes target, finder and source to
 * UserLoginActivityBinder and returns that object as the Unbinder.
 */
package cc.peltador.developer.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserLoginActivity_ViewBinder implements ViewBinder<UserLoginActivity> {
    @Override
    public Unbinder bind(Finder finder, UserLoginActivity target, Object source) {
        return new UserLoginActivityBinder<>(target, finder, source);
    }
}
