/*
 * Holds one article: title, author, summary, content, column, channel and detail ids, up to three
 * image URLs, counters and flags. Every field is a string except the int type, and dev_article is
 * reported as its table name.
 */
package cc.peltador.developer.entity;

public class Article extends BaseEntity {
    private String id;

    private String title;

    private String author;

    private String summary;

    private String content;

    private String columnid;

    private String channelid;

    private String img_url;

    /**
     * Counters clicks, likes and comments are strings, so arithmetic needs parsing first;
     * incrementing "9" means parsing to 9, adding 1 and storing "10".
     */
    private String clicks;

    private String likes;

    /**
     * isshow and islike are string flags; the setters accept any string and check no allowed
     * values.
     */
    private String isshow;

    private String comments;

    /**
     * Timestamps keep the raw strings that were set; no parsing or time zone handling happens in
     * this class.
     */
    private String create_time;

    private String update_time;

    /**
     * img_url2 and img_url3 are extra image slots beside img_url; any of the three is null until
     * set.
     */
    private String img_url2;

    private String img_url3;

    private String detailid;
    
    private String islike;

    /**
     * type is the only non-string field and starts at 0, so an article never given a type reports
     * 0 rather than null.
     */
    private int type = 0;

    public String getAuthor() {
        return author;
    }

    public String getChannelid() {
        return channelid;
    }

    public String getClicks() {
        return clicks;
    }

    public String getColumnid() {
        return columnid;
    }

    public String getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDetailid() {
        return detailid;
    }

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getImg_url2() {
        return img_url2;
    }

    public String getImg_url3() {
        return img_url3;
    }

    public String getIsshow() {
        return isshow;
    }

    public String getLikes() {
        return likes;
    }

    public String getSummary() {
        return summary;
    }

    @Override
    public String getTableName() {
        return "dev_article";
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns 0 until setType is called, because of the field initialiser.
     */
    public int getType() {
        return type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public void setColumnid(String columnid) {
        this.columnid = columnid;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDetailid(String detailid) {
        this.detailid = detailid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setImg_url2(String img_url2) {
        this.img_url2 = img_url2;
    }

    public void setImg_url3(String img_url3) {
        this.img_url3 = img_url3;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

	/**
	 * Returns null until setIslike is called; unlike type, this field has no default.
	 */
	public String getIslike() {
		return islike;
	}

	public void setIslike(String islike) {
		this.islike = islike;
	}

}
