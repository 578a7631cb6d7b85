/*
 * Holds one detail entry with int channel and column ids, a string id, title, timestamps, display
 * order and show flag, and reports dev_channel as its table name.
 */
package cc.peltador.developer.entity;

public class ChannelColumnDetail extends BaseEntity {

    /**
     * channelColumnId and channelId are ints and read 0 when never set, while id is a string and
     * reads null.
     */
    private int channelColumnId;
    private int channelId;

    private String id;

    private String title;

    /**
     * create_time and update_time keep whatever string was set, with no format check.
     */
    private String create_time;
    private String update_time;

    /**
     * showOrder is text; compared as a string, "10" sorts before "9", so parse it for numeric
     * order.
     */
    private String showOrder;
    /**
     * 是否显示
     */
    private String isshow;

    public int getChannelColumnId() {
        return channelColumnId;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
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

    public void setChannelColumnId(int channelColumnId) {
        this.channelColumnId = channelColumnId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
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
