/*
 * Read-only record of a directory entry with a title, summary and link; getTableName returns null.
 */
package cc.peltador.developer.entity;

/**
 * One site of the navigation directory.
 */
public class DevNavWebsite extends BaseEntity {
    private String title;
    private String summary;
    /**
     * Plain text: nothing here checks that it is a valid URL.
     */
    private String urlLink;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrlLink() {
        return urlLink;
    }

    @Override
    public String getTableName() {
        return null;
    }
}
