/*
 * Read-only record of one comment, with getters only: this class never sets its fields itself, and
 * getTableName returns null instead of a table name.
 */
package cc.peltador.developer.entity;

/**
 * One comment on an article; create_time is epoch milliseconds as text.
 */
public class ArticleComment extends BaseEntity {
    private String id;
    private String userid;
    private String nickname;
    private String img_url;
    private String content;
    /**
     * Kept as text, so callers must parse it; DateUtils.formatTime uses Long.parseLong, which
     * throws NumberFormatException on anything but digits.
     */
    private String create_time;

    public String getId() {
        return id;
    }

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    @Override
    public String getTableName() {
        return null;
    }
}
