/*
 * Read-only holder of one picture URL; no setter is shown here, and getTableName returns null.
 */
package cc.peltador.developer.entity;

/**
 * One picture of the day.
 */
public class AppDayPicVO extends BaseEntity {
    private String pic_url;

    public String getPic_url() {
        return pic_url;
    }

    @Override
    public String getTableName() {
        return null;
    }
}
