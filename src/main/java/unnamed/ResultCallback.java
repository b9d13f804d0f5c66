package unnamed;

public interface ResultCallback {
    /**
     * 通知返回结果
     * @param result 调用结果
     * @param data 数据
     * @param from 来自哪里的通知
     */
    void handleResult(int result, Object data, Object from);
}
