package cc.peltador.developer.entity;

/**
 * One industry a user can choose.
 */
public class DevIndustry extends BaseEntity {
    private String name;

    public String getName() {
        return name;
    }

    /**
     * This type gives no table name; null is returned.
     */
    @Override
    public String getTableName() {
        return null;
    }
}
