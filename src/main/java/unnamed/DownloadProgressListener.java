package unnamed;

public interface DownloadProgressListener<T> extends LoadCallback<T> {

    /**
     * 获取进度信息
     *
     * @param progress     进度
     * @param bytesRead    该读取数据长度
     * @param contentLength 数据总长度
     */
    void inProgress(float progress, long bytesRead, long contentLength);
}
