/*
 * Butter Knife's binder for ColumnActivity; constructing ColumnActivityUnbinder performs every
 * lookup and listener setup, and the returned object releases them.
 */
package cc.peltador.developer.activity.channel;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ColumnActivity_ViewBinder implements ViewBinder<ColumnActivity> {
  @Override public Unbinder bind(Finder finder, ColumnActivity target, Object source) {
    return new ColumnActivityUnbinder<>(target, finder, source);
  }
}
