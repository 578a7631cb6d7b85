package cc.peltador.developer.model;

/**
 * Carries no fields, so it can only serve as a marker or placeholder type.
 */
public class EmptyItem {
}
