/*
 * Holds one column with an int channel id, an int id, title, timestamps, display order and show
 * flag, and reports dev_channel as its table name.
 */
package cc.peltador.developer.entity;

public class ChannelColumn extends BaseEntity {
    private static final long serialVersionUID = -2602197519504987447L;

    /**
     * Both ids are primitive ints, so an unset id reads as 0 instead of null, and 0 cannot be told
     * apart from missing.
     */
    private int channelId;
    private int id;

    private String title;

    /**
     * Timestamps are kept as raw strings with no parsing.
     */
    private String create_time;
    private String update_time;

    /**
     * showOrder is text, so a text sort puts "10" before "9".
     */
    private String showOrder;
    /**
     * 是否显示
     */
    private String isshow;

    public int getChannelId() {
        return channelId;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public String getIsshow() {
        return isshow;
    }

    public String getShowOrder() {
        return showOrder;
    }

    @Override
    public String getTableName() {
        return "dev_channel";
    }

    public String getTitle() {
        return title;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public void setShowOrder(String showOrder) {
        this.showOrder = showOrder;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

}
