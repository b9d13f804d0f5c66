package unnamed;

import com.mm.michat.shortvideo.entity.ShortVideoModel;

import java.util.ArrayList;

/**
 * The short-video and trend requests of the list rows (praise a video, load a page of videos,
 * trend commands, a user's photos) under the name those rows use; it is {@link UserApi2}.
 */
public class AdapterHelper extends UserApi2 {

    /** Loads page index of the short videos of the type; hands on to getShortVideos. */
    public void loadVideoList(String videotype, int index, LoadCallback<ArrayList<ShortVideoModel>> callback) {
        getShortVideos(videotype, index, callback);
    }
}
