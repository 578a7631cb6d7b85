/*
 * Gives the footer its text for each state; REFRESHING and LOADING share one text, and any state
 * without its own case, such as RESET, gets the pull-up prompt.
 */
package cc.peltador.developer.view.refreshview;

import android.content.Context;

/**
 * Footer below the content for loading more.
 */
public class FooterLoadingLayout extends LoadingLayout {

    public FooterLoadingLayout(Context context) {
        super(context);
    }

    @Override
    protected String getStateText(State state) {
        switch (state) {
            case RELEASE_TO_REFRESH:
                return "松开加载更多";
            case REFRESHING:
            case LOADING:
                return "正在加载...";
            case NO_MORE_DATA:
                return "没有更多数据了";
            default:
                return "上拉加载更多";
        }
    }
}
