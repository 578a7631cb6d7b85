/*
 * Holds one page of articles, the list plus a total count kept as a string, and returns null as
 * its table name.
 */
package cc.peltador.developer.entity;

import java.util.List;

public class ArticlePage extends BaseEntity {
    /**
     * totalCount is text and is not checked against the list size here.
     */
    private String totalCount;
    private List<Article> list;

    public List<Article> getList() {
        return list;
    }

    @Override
    public String getTableName() {
        return null;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setList(List<Article> list) {
        this.list = list;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

}
