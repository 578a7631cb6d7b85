/*
 * Carries a title, summary, URL and user id as strings; it extends no base type and has no table
 * name.
 */
package cc.peltador.developer.entity;

public class DevNavUserCommit {
    private String title;
    private String summary;
    private String urlLink;
    private String userId;

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getUrlLink() {
        return urlLink;
    }

    public String getUserId() {
        return userId;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrlLink(String urlLink) {
        this.urlLink = urlLink;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Builds the text from the getters, so unset fields print as null; title "A" alone gives
        // DevNavUserCommit{ title='A',summary='null',urlLink='null',userId='null' }.
        return "DevNavUserCommit{" +
                " title='" + getTitle() + "'" +
                ",summary='" + getSummary() + "'" +
                ",urlLink='" + getUrlLink() + "'" +
                ",userId='" + getUserId() + "'" +
                " }";
    }

}
