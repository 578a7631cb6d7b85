/*
 * Read-only record of one coin-shop item, made Serializable so the whole object can be written out
 * and read back; getTableName returns null.
 */
package cc.peltador.developer.entity;

import java.io.Serializable;

/**
 * One item of the coin shop; goodsType 2 is a Taobao link (goodsUrl), others are exchanged for
 * devcoin coins.
 */
public class CoinShop extends BaseEntity implements Serializable {
    /**
     * Fixed at 1, so stored or passed copies stay readable while the field layout keeps
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String description;
    private String num;
    /**
     * A primitive int, so it reads 0 when the value was never set.
     */
    private int devcoin;
    private String imgUrl;
    /**
     * Boxed, so it can be null; unboxing a null goodsType throws, so compare it with equals or
     * check for null first.
     */
    private Integer goodsType;
    private String goodsUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getNum() {
        return num;
    }

    public int getDevcoin() {
        return devcoin;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    @Override
    public String getTableName() {
        return null;
    }
}
