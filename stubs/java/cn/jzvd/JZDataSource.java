// Stand-in for JiaoZiVideoPlayer's cn.jzvd.JZDataSource: the url and title a player plays.
package cn.jzvd;

public class JZDataSource {

    public Object url;
    public String title;

    public JZDataSource(Object url, String title) {
        this.url = url;
        this.title = title;
    }

    public Object getCurrentUrl() {
        return url;
    }

    public boolean containsTheUrl(Object other) {
        return other != null && other.equals(url);
    }
}
