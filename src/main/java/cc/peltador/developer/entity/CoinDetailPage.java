/*
 * Holds one page of CoinsDetail records plus a total count as a string, and returns null as its
 * table name.
 */
package cc.peltador.developer.entity;

import java.util.List;

public class CoinDetailPage extends BaseEntity {
    /**
     * totalCount is text, such as "40", so parse it before arithmetic.
     */
    private String totalCount;
    private List<CoinsDetail> list;

    public List<CoinsDetail> getList() {
        return list;
    }

    @Override
    public String getTableName() {
        return null;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setList(List<CoinsDetail> list) {
        this.list = list;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

}
