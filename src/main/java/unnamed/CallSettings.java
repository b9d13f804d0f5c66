/*
 * Mutable holder for the settings of one call: display title and content, a URL, a retry count, a
 * time limit, price and caller strings, a call type and four video integers. Each getter returns
 * its field unchanged and each setter overwrites it with no range or null checks, so callers own
 * any validation. Defaults hold until a setter runs: title, gotourl and content start null, and
 * retryCount, callType and the first three video values start at 0.
 */
package unnamed;

public class CallSettings {
    private String title;
    private String gotourl;
    private String content;
    private int retryCount;
    /**
     * Defaults to 60 (1 * 60) until setMaxSeconds is called; any int, including zero or a negative
     * value, is stored as given.
     */
    private int maxSeconds = 1 * 60;
    /**
     * These three strings start empty rather than null, so callers can concatenate or compare them
     * before any setter runs.
     */
    private String extraInfo = "";
    private String callPrice = "";
    private String callFrom = "";
    private int callType = 0;

    private int video_resolution = 0;
    private int video_fps = 0;
    private int video_bitrate = 0;
    /**
     * Unlike the other video values, this one starts at 1 rather than 0.
     */
    private int custom_camera_data = 1;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGotourl() {
        return gotourl;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public int getVideoResolution() {
        return video_resolution;
    }

    public int getVideoFps() {
        return video_fps;
    }

    public int getVideoBitrate() {
        return video_bitrate;
    }

    public int getCustomCameraData() {
        return custom_camera_data;
    }

    public void setVideoResolution(int video_resolution) {
        this.video_resolution = video_resolution;
    }

    public void setVideoFps(int video_fps) {
        this.video_fps = video_fps;
    }

    public void setVideoBitrate(int video_bitrate) {
        this.video_bitrate = video_bitrate;
    }

    public void setCustomCameraData(int custom_camera_data) {
        this.custom_camera_data = custom_camera_data;
    }

    /*
     视频参数 结束
      */

    public String getCallPrice() {
        return callPrice;
    }
    public void setCallPrice(String callPrice) {
        this.callPrice = callPrice;
    }

    public String getCallFrom() {
        return callFrom;
    }
    public void setCallFrom(String callFrom) {
        this.callFrom = callFrom;
    }



    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    /**
     * Writes the same title field as setTitle, so whichever of the two setters runs last wins.
     */
    public void setTitleAlt(String title) {
        this.title = title;
    }

    public String getTitleAlt() {
        return title;
    }

    public void setGotourl(String gotourl) {
        this.gotourl = gotourl;
    }

    /**
     * Returns the same gotourl field as getGotourl.
     */
    public String getGotourlText() {
        return gotourl;
    }

    public void setMaxSeconds(int maxSeconds) {
        this.maxSeconds = maxSeconds;
    }

    public int getMaxSeconds() {
        return this.maxSeconds;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

}
