package cc.peltador.developer.view.refreshview;

/**
 * 所有加载状态
 *
 */
public interface LoadingStates {
    /**
     * 加载状态
     */
    public enum State {
        /**
         * 初始状态.
         */
        NONE,

        /**
         * 复位状态.
         */
        RESET,

        /**
         * 下拉刷新状态.
         */
        PULL_TO_REFRESH,

        /**
         * 释放到刷新状态.
         */
        RELEASE_TO_REFRESH,

        /**
         * 刷新.
         */
        REFRESHING,

        /**
         * 加载更多.
         */
        @Deprecated
        LOADING,

        // 没有更多数据了
        NO_MORE_DATA,

    }

}
