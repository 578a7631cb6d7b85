package cc.peltador.developer.entity;

/**
 * One order of the user; status "00" new, "01" in progress, "02" shipped, "03" done.
 */
public class OrdersInfo extends BaseEntity {
    private String goodsName;
    private String orderTime;
    /**
     * Text, so compare with equals: "02" and "2" are different values.
     */
    private String status;

    public String getGoodsName() {
        return goodsName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String getTableName() {
        return null;
    }
}
