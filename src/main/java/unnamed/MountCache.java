package unnamed;

import com.mm.michat.app.MiChatApplication;

/**
 * The decoded images of gift and mount animations kept in memory (Glide's memory cache); a gift
 * view that has let its bitmaps go empties it.
 */
public class MountCache {

    private static final MountCache INSTANCE = new MountCache();

    public static MountCache getInstance() {
        return INSTANCE;
    }

    public void clear() {
        ImageHelper.clearMemoryCache(MiChatApplication.getInstance());
    }
}
