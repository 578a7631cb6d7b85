/*
 * Holds one page of article comments, the list plus a total count as a string, and returns null as
 * its table name.
 */
package cc.peltador.developer.entity;

import java.util.List;

public class ArticleCommentPage extends BaseEntity {
    /**
     * totalCount is text, such as "25", and must be parsed before comparing it with the list size.
     */
    private String totalCount;
    private List<ArticleComment> list;

    public List<ArticleComment> getList() {
        return list;
    }

    @Override
    public String getTableName() {
        return null;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setList(List<ArticleComment> list) {
        this.list = list;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

}
