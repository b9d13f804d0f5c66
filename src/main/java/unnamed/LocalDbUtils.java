/*
 * Static DBFlow helpers for the image cache, the most recent chat tags and a per-user input state.
 * Every method except clearTable catches its errors and returns null, 0 or nothing.
 */
package unnamed;

import com.mm.michat.common.model.ImageCacheModel;
import com.mm.michat.common.model.ModelUserInputState;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class LocalDbUtils {

    public static ImageCacheModel getImageCache(String imgurl) {
        ImageCacheModel imageCacheModel;
        try {
            if (StringUtils.isEmpty(imgurl)) {
                return null;
            }
            imageCacheModel = SQLite.select().from(ImageCacheModel.class).where(ImageCacheModelProperties.urlProperty.eq(imgurl)).querySingle();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return imageCacheModel;
    }

    /**
     * Returns at most 8 ChatTag rows ordered by sortKey descending, since the false argument means
     * not ascending. Returns null on a query error.
     */
    public static List<ChatTag> getRecentList() {
        List<ChatTag> list;
        try {
            list = SQLite.select().from(ChatTag.class).limit(8).orderBy(ChatTagProperties.sortKey,false).queryList();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    /**
     * Returns the stored state for userid. It returns 0 when userid is empty, when no row exists
     * (reading state from the null row throws and the catch returns 0), or when the query fails. A
     * result of 0 therefore cannot be told apart from a stored 0.
     */
    public static int getUserState(String userid) {
        try {
            if (StringUtils.isEmpty(userid)) {
                return 0;
            }
            ModelUserInputState modelUserInputState = SQLite.select().from(ModelUserInputState.class).where(ModelUserInputStateProperties.userid.eq(userid)).querySingle();
            return modelUserInputState.state;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * An empty userid writes nothing. Save errors are only printed, never reported to the caller.
     */
    public static void saveUserState(String userid, int state) {
        try {
            if (StringUtils.isEmpty(userid)) {
                return;
            }
            ModelUserInputState modelUserInputState = new ModelUserInputState();
            modelUserInputState.userid = userid;
            modelUserInputState.state = state;
            modelUserInputState.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every ChatTag row. It has no catch, so a database error reaches the caller.
     */
    public static void clearTable() {
        SQLite.delete(ChatTag.class).execute();
    }

}
