/*
 * Holds a video id plus three int counters for one video's playback, and lets them be passed
 * between Android components as a Parcel. The fields are package-private, so code outside the
 * package reaches them only through the getters and setters. toString prints all four values.
 * writeToParcel and the protected Parcel constructor move the fields in one fixed order, and
 * CREATOR depends on that order to rebuild an instance.
 */
package com.mm.michat.shortvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoPlayInfo implements Parcelable {
    String VideoId;
    int VideoProgress;
    int VideoDuration;
    int VideoCycleCount;

    @Override
    public String toString() {
        return "VideoPlayInfo{" +
                "VideoId='" + VideoId + '\'' +
                ", VideoProgress=" + VideoProgress +
                ", VideoDuration=" + VideoDuration +
                ", VideoCycleCount=" + VideoCycleCount +
                '}';
    }

    public int getVideoCycleCount() {
        return VideoCycleCount;
    }

    public void setVideoCycleCount(int videoCycleCount) {
        VideoCycleCount = videoCycleCount;
    }

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String videoId) {
        VideoId = videoId;
    }

    public int getVideoProgress() {
        return VideoProgress;
    }

    public void setVideoProgress(int videoProgress) {
        VideoProgress = videoProgress;
    }

    public int getVideoDuration() {
        return VideoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        VideoDuration = videoDuration;
    }

    /**
     * Leaves VideoId null and the three ints at 0 until the setters fill them.
     */
    public VideoPlayInfo() {
    }


    /**
     * Android finds this static field by name. createFromParcel calls the Parcel constructor, and
     * newArray only allocates an empty typed array.
     */
    public static final Creator<VideoPlayInfo> CREATOR = new Creator<VideoPlayInfo>() {
        @Override
        public VideoPlayInfo createFromParcel(Parcel in) {
            return new VideoPlayInfo(in);
        }

        @Override
        public VideoPlayInfo[] newArray(int size) {
            return new VideoPlayInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, progress, duration, cycle count. The Parcel constructor below
        // must read in that same order, since Parcel values carry no names.
        dest.writeString(VideoId);
        dest.writeInt(VideoProgress);
        dest.writeInt(VideoDuration);
        dest.writeInt(VideoCycleCount);
    }

    protected VideoPlayInfo(Parcel in) {
        VideoId = in.readString();
        VideoProgress = in.readInt();
        VideoDuration = in.readInt();
        VideoCycleCount = in.readInt();
    }
}
