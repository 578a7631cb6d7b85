/*
 * Holds one channel with title, type, link and image URLs, a display order, a summary and a show
 * flag, all strings, and reports dev_channel as its table name.
 */
package cc.peltador.developer.entity;

public class Channel extends BaseEntity {
    private static final long serialVersionUID = -2602197519504987447L;
    private String id;
    private String title;
    private String type;

    /**
     * urlLink and imgLink are stored as given; the setters check no URL format.
     */
    private String urlLink;
    private String imgLink;

    /**
     * showOrder is a string, so ordering it as text puts "10" before "9"; parse it to a number for
     * numeric order.
     */
    private String showOrder;
    private String summary;
    /**
     * 是否显示
     */
    private String isshow;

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
        return "dev_channel";
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrlLink() {
        return urlLink;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setUrlLink(String urlLink) {
        this.urlLink = urlLink;
    }

}
