package cc.peltador.developer.model;

/**
 * Carries no fields, so it can only serve as a marker or placeholder type.
 * EventBus marker: the user or the channel subscriptions changed; the channel lists reload.
 */
public class RefreshChannelsEvent {
}
