package cc.peltador.developer.activity.common.image;

/**
 * Result callback for background loads.
 */
public interface LoadCallback {
    /**
     *
     * @param success 执行成功
     * @param errMsg 执行失败错误信息
     * @param result 执行结果
     */
    void onResult(boolean success, String errMsg, Object result);
}
