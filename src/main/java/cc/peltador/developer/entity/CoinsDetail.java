/*
 * Holds one coin record: an amount, a plus_minus marker, a description and a creation time, all
 * strings, reporting dev_user_coins as its table name.
 */
package cc.peltador.developer.entity;

public class CoinsDetail extends BaseEntity {

    private String id;

    /**
     * dev_coins and plus_minus are kept apart and no signed value is computed here; any sign logic
     * must work from both strings.
     */
    private String dev_coins;

    private String plus_minus;

    private String description;

    /**
     * create_time is stored unparsed.
     */
    private String create_time;

    public String getCreate_time() {
        return create_time;
    }

    public String getDescription() {
        return description;
    }

    public String getDev_coins() {
        return dev_coins;
    }

    public String getId() {
        return id;
    }

    public String getPlus_minus() {
        return plus_minus;
    }

    @Override
    public String getTableName() {
        return "dev_user_coins";
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDev_coins(String dev_coins) {
        this.dev_coins = dev_coins;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlus_minus(String plus_minus) {
        this.plus_minus = plus_minus;
    }

}
