/*
 * Looks up a single cached-image row through DBFlow. It returns null for an empty argument, when
 * no row matches, or when the query fails.
 */
package unnamed;

import com.mm.michat.common.model.ImageCacheModel;
import com.raizlabs.android.dbflow.sql.language.Select;

public class ImageCacheDao {

    public static ImageCacheModel getCachedImageByUrl(String url) {
        ImageCacheModel imageCacheModel;
        try {
            if (StringUtils.isEmpty(url)) {
                return null;
            }
            // querySingle yields the first matching row, or null when none matches.
            imageCacheModel = new Select()
                    .from(ImageCacheModel.class)
                    .where(ImageCacheModelProperties.urlProperty.eq(url))
                    .querySingle();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return imageCacheModel;
    }

    /**
     * Compares key against the url column, so for an equal string it finds the same row as
     * getCachedImageByUrl.
     */
    public static ImageCacheModel getCachedImageByKey(String key) {
        ImageCacheModel imageCacheModel;
        try {
            if (StringUtils.isEmpty(key)) {
                return null;
            }
            imageCacheModel = new Select()
                    .from(ImageCacheModel.class)
                    .where(ImageCacheModelProperties.urlProperty.eq(key))
                    .querySingle();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return imageCacheModel;
    }

}
