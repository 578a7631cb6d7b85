/*
 * Lists goods kinds with integer codes 1 and 2; the constructor stores each code through setCode
 * and passes the description to setDescription.
 */
package cc.peltador.developer.goods;

//商品类型
public enum GoodsType {
    COINSGOODS(1,"积分商品"),
    TAOBAOGOODS(2,"淘宝商品");
    private int code ;

    GoodsType(int key,String description){
        setCode(key);
        setDescription(description);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDescription(String description) {
    }
}
