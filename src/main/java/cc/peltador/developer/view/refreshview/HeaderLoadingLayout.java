/*
 * Gives the pull-down header its text for each state; unlike the footer, REFRESHING and LOADING
 * get separate texts, and states without a case, such as RESET or PULL_TO_REFRESH, get the
 * pull-down prompt.
 */
package cc.peltador.developer.view.refreshview;

import android.content.Context;

/**
 * Header shown above the content while it is pulled down.
 */
public class HeaderLoadingLayout extends LoadingLayout {

    public HeaderLoadingLayout(Context context) {
        super(context);
    }

    @Override
    protected String getStateText(State state) {
        switch (state) {
            case RELEASE_TO_REFRESH:
                return "松开刷新";
            case REFRESHING:
                return "正在刷新...";
            case LOADING:
                return "正在加载...";
            case NO_MORE_DATA:
                return "没有更多数据了";
            default:
                return "下拉刷新";
        }
    }
}
