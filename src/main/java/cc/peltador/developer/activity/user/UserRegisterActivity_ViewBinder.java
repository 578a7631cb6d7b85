/*
 * ButterKnife ViewBinder for UserRegisterActivity: it passes target, finder and source to
 * UserRegisterActivityBinder and returns that object as the Unbinder.
 */
package cc.peltador.developer.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserRegisterActivity_ViewBinder implements ViewBinder<UserRegisterActivity> {
    @Override
    public Unbinder bind(Finder finder, UserRegisterActivity target, Object source) {
        return new UserRegisterActivityBinder<>(target, finder, source);
    }
}
