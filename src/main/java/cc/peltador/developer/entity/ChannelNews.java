/*
 * Holds one news item: title, link and image URLs, display order, summary, show flag and
 * timestamps, all strings, reporting dev_channel_news as its table name.
 */
package cc.peltador.developer.entity;

public class ChannelNews extends BaseEntity {
    private static final long serialVersionUID = -2602197519504987447L;
    private String id;
    private String title;


    /**
     * Links are stored as set; a null urlLink or imgLink is returned unchanged by the getters.
     */
    private String urlLink;
    private String imgLink;

    /**
     * showOrder is a string, so "10" sorts before "9" in a text comparison; parse it for numeric
     * order.
     */
    private String showOrder;
    private String summary;

    /**
     * 是否显示
     */
    private String isshow;

    /**
     * Creation and update times are raw strings; no parsing, ordering check or time zone logic
     * happens here.
     */
    private String create_time;
    private String update_time;

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getImgLink() {
        return imgLink;
    }

    public String getIsshow() {
        return isshow;
    }

    public String getShowOrder() {
        return showOrder;
    }

    public String getSummary() {
        return summary;
    }

    @Override
    public String getTableName() {
        return "dev_channel_news";
    }

    public String getTitle() {
        return title;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUrlLink() {
        return urlLink;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgLink(String imgLink) {
        this.imgLink = imgLink;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public void setShowOrder(String showOrder) {
        this.showOrder = showOrder;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUrlLink(String urlLink) {
        this.urlLink = urlLink;
    }


}
