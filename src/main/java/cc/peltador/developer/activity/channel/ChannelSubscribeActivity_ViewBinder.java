/*
 * Entry point Butter Knife uses for ChannelSubscribeActivity; it does all binding by constructing
 * ChannelSubscribeActivityUnbinder and returns it so the caller can later release the bindings.
 */
package cc.peltador.developer.activity.channel;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChannelSubscribeActivity_ViewBinder implements ViewBinder<ChannelSubscribeActivity> {
  @Override public Unbinder bind(Finder finder, ChannelSubscribeActivity target, Object source) {
    return new ChannelSubscribeActivityUnbinder<>(target, finder, source);
  }
}
