/*
 * Carries one chat message in memory: its identity, timing, direction and status flags, summary
 * text, and the paths, names and keys used by file, image, voice and video messages. Most members
 * are a public field with a plain getter and setter. A group of alias accessors instead writes
 * into other fields, so those pairs share storage. Three URL getters build a string by joining a
 * field with a ChatMessageTable constant. Expiry is a stored flag that updateExpired recomputes
 * against MessageSyncHelper.syncIntervalSeconds.
 */
package unnamed;

public class ImMessage {
    //消息的id(唯一消息id)
    public String msg_id;
    //消息的随机数
    public long msg_rand;
    //消息序列（唯一不重复）
    public long msg_seq;
    //消息的时间(秒)
    public long serverTime;
    //本地收到消息时间戳(毫秒)
    public long localTime;
    //关联用户
    public String user_id;
    //消息类型
    public int msgType;
    //消息方向
    public int direction;
    //消息内容概要（在会话列表显示）
    public String summary;
    //消息内容描述
    public String desrc;
    //扩张信息
    public String extraInfo;
    //已读状态
    public int readStatus;
    //消息状态
    public int status;
    //发送消息状态
    public int sendStatus;
    //接收消息的时间
    public long receiveTime;

    //阅后即焚消息过期标识
    protected boolean expired;

    //二进制数据
    public byte[] data;
    //文本消息拓展
    public int subType;
    //文件拓展(名称)
    public String fileName;
    //文件拓展(MD5)
    public String fileMd5;
    //文件拓展(后缀)
    public String fileExt;
    //文件拓展(本地地址)
    public String localPath;
    /**
     * Stored and returned as given; no URL getter here reads it.
     */
    public String sourceUrl;
    //拓展信息(文件上传的fileKey)
    public String fileKey;
    //缩略图地址地址(语音消息对应地址)
    public String thumbPath;
    //定制消息
    public String customData;

    //下载状态
    public int downloadStatus;

    /**
     * This field also receives voice durations through setVoiceDuration.
     */
    public long uploadTime;
    //图片地址（视频消息对应地址）
    public String imagePath;

    //语音消息时长
    public double duration;
    //视频消息时长
    public long videoDuration;
    //音频路径
    public String audioPath;
    //消息备注
    public String remark;

    /**
     * The error code is stored in direction. setErrorCode(5) makes getDirection() return 5, and
     * setDirection changes getErrorCode() too.
     */
    public int getErrorCode() { return getDirection(); }

    public void setErrorCode(int errorCode) { setDirection(errorCode); }

    /**
     * Error text shares audioPath, so setAudioPath overwrites it; it has no getter of its own.
     */
    public void setErrorText(String errorText) { setAudioPath(errorText); }

    /**
     * The pay amount is stored in duration, the voice-length field, so this setter and setDuration
     * overwrite each other.
     */
    public void setPayNum(double payNum) { setDuration(payNum); }

    /**
     * The voice path lands in thumbPath, which getThumbUrl then reads.
     */
    public void setVoicePath(String voicePath) { setThumbPath(voicePath); }

    /**
     * The voice duration goes into uploadTime, not into duration or videoDuration.
     */
    public void setVoiceDuration(long voiceDuration) { setUploadTime(voiceDuration); }

    /**
     * The media path lands in imagePath, which getImageUrl reads.
     */
    public void setMediaPath(String mediaPath) { setImagePath(mediaPath); }

    /**
     * The cover path is stored in fileKey, replacing any upload file key.
     */
    public void setCoverPath(String coverPath) { setFileKey(coverPath); }

    public long getLocalTime() {
        return localTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }


    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getFaceUrl() {
        // This is string concatenation, so a null user_id yields the prefix followed by the text
        // "null".
        return ChatMessageTable.tablePrefix + user_id;
    }

    public String getThumbUrl() {
        // A null thumbPath gives "null" followed by the suffix, not null.
        return thumbPath + ChatMessageTable.voiceSuffix;
    }

    public String getImageUrl() {
        // A null imagePath gives "null" followed by the suffix.
        return imagePath + ChatMessageTable.videoSuffix;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public long getMsg_rand() {
        return msg_rand;
    }

    public void setMsg_rand(long msg_rand) {
        this.msg_rand = msg_rand;
    }

    public long getMsg_seq() {
        return msg_seq;
    }

    public void setMsg_seq(long msg_seq) {
        this.msg_seq = msg_seq;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDesrc() {
        return desrc;
    }

    public void setDesrc(String desrc) {
        this.desrc = desrc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Backed by videoDuration, which is separate from the voice duration field.
     */
    public long getVideo_duration() {
        return videoDuration;
    }

    public void setVideo_duration(long video_duration) {
        this.videoDuration = video_duration;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 通过当前时间与消息时间的差值来更新过期状态
     * @param currentTime 当前同步时间
     * @param messageTime 消息时间
     */
    public void updateExpired(long currentTime, long messageTime) {
        // The test is strictly greater than. With currentTime 1000 and messageTime 900, the flag
        // is set only if the interval is below 100; a gap equal to the interval is not expired.
        // Both times must use the interval's unit.
        expired = currentTime - messageTime > MessageSyncHelper.syncIntervalSeconds;
    }

    /**
     * Returns false until updateExpired has been called.
     */
    public boolean isExpired() {
        return expired;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later changes to that array show through
     * getData.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
