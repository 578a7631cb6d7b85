/*
 * Entry point that ButterKnife calls to bind a CommitNavActivity; it only creates a
 * CommitNavUnbinder, whose constructor does all the view lookup and listener wiring.
 */
package cc.peltador.developer.activity.nav;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommitNavActivity_ViewBinder implements ViewBinder<CommitNavActivity> {
  @Override public Unbinder bind(Finder finder, CommitNavActivity target, Object source) {
    return new CommitNavUnbinder<>(target, finder, source);
  }
}
