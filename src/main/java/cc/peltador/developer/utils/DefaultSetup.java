package cc.peltador.developer.utils;

/**
 * The setup each base screen registers with SetupRegistry.
 */
public class DefaultSetup {
}
