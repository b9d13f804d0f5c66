/*
 * Builds lists of EmoticonEntity from several sources: a name-to-number map sorted by content, an
 * array of "image,content" strings, the lines of the "kaomoji" asset, and a page set read from an
 * asset zip unpacked on first use. The methods are static and independent of each other.
 * buildEntries returns null for an empty map, and the other three return null when reading or
 * parsing fails.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.mm.michat.chat.ui.keyboard.data.EmoticonPageSetEntity;
import com.mm.michat.chat.ui.keyboard.utils.imageloader.ImageBase;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EmoticonLoader {


    /**
     * Orders entities by the natural String order of their content, so results are alphabetical by
     * emoticon text.
     */
    static class ContentComparator implements Comparator {
        @Override
        public int compare(Object left, Object right) {
            return ((EmoticonEntity) left).getContent().compareTo(((EmoticonEntity) right).getContent());
        }
    }


    /**
     * 将key  value 值，转换成列表展示
     */
    public static ArrayList<EmoticonEntity> buildEntries(HashMap<String, Integer> emoticons) {
        Iterator iterator = emoticons.entrySet().iterator();
        // An empty map yields null, not an empty list, so callers must check for null.
        if (!iterator.hasNext()) return null;
        ArrayList<EmoticonEntity> result = new ArrayList<EmoticonEntity>();
        while (iterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) iterator.next();
            Object key = mapEntry.getKey();
            Object value = mapEntry.getValue();
            EmoticonEntity ee = new EmoticonEntity();
            ee.setContent((String) key);
            // The number is stored as its decimal text, so 12 becomes the icon URI "12".
            ee.setIconUri("" + value);
            result.add(ee);
        }

        // HashMap iteration order is unspecified, so sorting gives a stable order across runs.
        Collections.sort(result, new ContentComparator());

        return result;
    }


    public static ArrayList<EmoticonEntity> parseEmoticons(String[] emoticons, ImageBase.Scheme scheme) {
        try {
            ArrayList<EmoticonEntity> result = new ArrayList<EmoticonEntity>();
            for (int i = 0; i < emoticons.length; i++) {
                if (!TextUtils.isEmpty(emoticons[i])) {
                    // Each entry is "image,content". For example "smile.png,[smile]" splits into
                    // two fields. An entry with any other field count, such as content that
                    // contains a comma, is skipped.
                    String[] data = emoticons[i].trim().toString().split(",");
                    if (data != null && data.length == 2) {
                        String img_url = "";
                        // For the drawable scheme the extension is removed before building the
                        // URI, so "smile.png" becomes "smile". Other schemes keep the full name.
                        if (scheme == ImageBase.Scheme.DRAWABLE) {
                            if (data[0].contains(".")) {
                                img_url = scheme.toUri(data[0].substring(0, data[0].lastIndexOf(".")));
                            } else {
                                img_url = scheme.toUri(data[0]);
                            }
                        } else {
                            img_url = scheme.toUri(data[0]);
                        }

                        String content = data[1];
                        EmoticonEntity model = new EmoticonEntity(img_url, content);
                        result.add(model);
                    }
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ArrayList<EmoticonEntity> loadKaomoji(Context mContext) {
        ArrayList<EmoticonEntity> result = new ArrayList<EmoticonEntity>();
        BufferedReader bufReader = null;
        try {
            // Each line of the asset becomes one entity after trimming, and blank lines become
            // entries with empty text.
            InputStreamReader inputReader = new InputStreamReader( mContext.getAssets().open("kaomoji"));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                EmoticonEntity ke = new EmoticonEntity(line.trim());
                result.add(ke);
            }
            return result;

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the asset stream on both the success path and the error
            // path.
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }


    public static EmoticonPageSetEntity<EmoticonEntity> loadPageSet(Context mContext, String name, String ASSETS_ENSTORE, String ENSTORE_FILE_NAME) {


        // name is treated as a directory, and the page set description is expected inside it after
        // unzipping.
        String path = name + "/" + ENSTORE_FILE_NAME;
        // The asset zip is unpacked only when the description file is missing, so later calls
        // reuse the extracted files.
        if (!new File(path).exists()) {
            try {
                AssetUtils.unzip(mContext.getAssets().open(ASSETS_ENSTORE), name);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        EmoticonPageLoader loader = new EmoticonPageLoader(mContext);
        // The description is parsed first, then turned into a page set keyed by the directory
        // name.
        EmoticonPageSetEntity jsonPagerSet = loader.parsePageSetFile(path);
        return loader.buildPageSet(name, jsonPagerSet);
    }


}
