package unnamed;

/**
 * 返回值Callback自定义接口
 */
public interface ActionCallback2 {
    /**
     * 开始
     */
    public void onStart();

    /**
     * 结束
     */
    public void onFinish();
}
