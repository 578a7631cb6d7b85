package cc.peltador.developer.entity;

/**
 * Response wrapper whose info holds the user's sign-in state.
 */
public class UserSignInfoEntity extends Entity {
    /**
     * Null until it is filled; check it before reading the sign-in fields.
     */
    public UserSignInfo info;
}
