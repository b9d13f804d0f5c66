/*
 * A FileItem for video that adds a duration and a cover image path, both changeable through
 * setters; getType always returns Video.
 */
package unnamed;

import com.mm.michat.chat.ui.widget.item.FileItem;

public class VideoFileItem extends FileItem {
    private long mDuration;
    /**
     * The empty default is always replaced by the constructor argument, so a null passed in is
     * stored as null.
     */
    private String coverPath = "";

    public VideoFileItem(String name, String path, String date, String callName, long duration,
                         String coverPath){
        super(name, path, date, callName);
        mDuration = duration;
        this.coverPath = coverPath;
    }

    @Override
    public Type getType() {
        return Type.Video;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }


    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
