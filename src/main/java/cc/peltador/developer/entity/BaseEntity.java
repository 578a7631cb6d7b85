/*
 * Abstract base requiring each subclass to supply a table name through getTableName.
 */
package cc.peltador.developer.entity;

public abstract class BaseEntity {
    public abstract String getTableName();
    
    private static final long serialVersionUID = -8572323728206051356L;

}
