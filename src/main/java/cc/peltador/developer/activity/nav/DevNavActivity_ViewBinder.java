/*
 * Called by ButterKnife to bind a DevNavActivity; all lookups and listeners are set up in the
 * DevNavUnbinder it returns.
 */
package cc.peltador.developer.activity.nav;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevNavActivity_ViewBinder implements ViewBinder<DevNavActivity> {
  @Override public Unbinder bind(Finder finder, DevNavActivity target, Object source) {
    return new DevNavUnbinder<>(target, finder, source);
  }
}
