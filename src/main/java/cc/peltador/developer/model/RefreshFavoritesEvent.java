package cc.peltador.developer.model;

/**
 * Carries no fields, so it can only serve as a marker or placeholder type.
 * EventBus marker: an article was unliked; the favorites list reloads.
 */
public class RefreshFavoritesEvent {
}
