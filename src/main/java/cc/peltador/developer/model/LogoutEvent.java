package cc.peltador.developer.model;

/**
 * Carries no fields, so it can only serve as a marker or placeholder type.
 * EventBus marker: the user logged out; the user centre closes.
 */
public class LogoutEvent {
}
