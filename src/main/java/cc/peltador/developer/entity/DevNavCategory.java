/*
 * Holds one navigation category with an Integer id, title, image link and summary, and returns
 * null as its table name.
 */
package cc.peltador.developer.entity;

public class DevNavCategory extends BaseEntity {

    /**
     * id is a boxed Integer, so it is null when unset; unboxing a null id into an int throws
     * NullPointerException.
     */
    private Integer id;
    private String title;
    private String imgLink;
    private String summary;

    public Integer getId() {
        return id;
    }

    public String getImgLink() {
        return imgLink;
    }

    public String getSummary() {
        return summary;
    }

    @Override
    public String getTableName() {
        return null;
    }

    public String getTitle() {
        return title;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgLink(String imgLink) {
        this.imgLink = imgLink;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
