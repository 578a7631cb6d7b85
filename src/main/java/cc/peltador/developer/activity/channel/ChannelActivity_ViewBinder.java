/*
 * Binds ChannelActivity's views by creating and returning a ChannelActivityUnbinder for the given
 * target, finder and source.
 */
package cc.peltador.developer.activity.channel;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChannelActivity_ViewBinder implements ViewBinder<ChannelActivity> {
  @Override public Unbinder bind(Finder finder, ChannelActivity target, Object source) {
    return new ChannelActivityUnbinder<>(target, finder, source);
  }
}
