/*
 * Binds ChannelNewsWebActivity's views by creating and returning a ChannelNewsWebActivityUnbinder
 * for the given target, finder and source.
 */
package cc.peltador.developer.activity.channel;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChannelNewsWebActivity_ViewBinder implements ViewBinder<ChannelNewsWebActivity> {
  @Override public Unbinder bind(Finder finder, ChannelNewsWebActivity target, Object source) {
    return new ChannelNewsWebActivityUnbinder<>(target, finder, source);
  }
}
