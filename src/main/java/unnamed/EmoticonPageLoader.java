package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.mm.michat.chat.ui.keyboard.data.EmoticonPageSetEntity;
import com.mm.michat.chat.ui.keyboard.utils.imageloader.ImageBase;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads an emoticon page set unpacked from the app's assets: an XML file of the form
 * <pre>
 * &lt;EmoticonSet&gt;&lt;name&gt;..&lt;/name&gt;&lt;line&gt;3&lt;/line&gt;&lt;row&gt;7&lt;/row&gt;&lt;iconUri&gt;icon.png&lt;/iconUri&gt;
 *   &lt;isShowDelBtn&gt;1&lt;/isShowDelBtn&gt;
 *   &lt;Emoticon&gt;&lt;iconUri&gt;a.png&lt;/iconUri&gt;&lt;content&gt;[a]&lt;/content&gt;&lt;/Emoticon&gt; ...
 * &lt;/EmoticonSet&gt;
 * </pre>
 * whose image paths are relative to the file's folder.
 */
public class EmoticonPageLoader {

    private final Context context;

    public EmoticonPageLoader(Context context) {
        this.context = context;
    }

    /**
     * The page set the file describes, with its image paths as written; null when the file is
     * missing or unreadable.
     */
    public EmoticonPageSetEntity parsePageSetFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return parse(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private EmoticonPageSetEntity<EmoticonEntity> parse(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        EmoticonPageSetEntity<EmoticonEntity> set = new EmoticonPageSetEntity<EmoticonEntity>();
        ArrayList<EmoticonEntity> emoticons = new ArrayList<EmoticonEntity>();
        EmoticonEntity current = null;
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                if ("Emoticon".equals(tag)) {
                    current = new EmoticonEntity();
                } else if (current != null) {
                    if ("iconUri".equals(tag)) {
                        current.setIconUri(parser.nextText());
                    } else if ("content".equals(tag)) {
                        current.setContent(parser.nextText());
                    }
                } else if ("name".equals(tag)) {
                    set.setSetName(parser.nextText());
                } else if ("line".equals(tag)) {
                    set.setLine(parseInt(parser.nextText(), set.getLine()));
                } else if ("row".equals(tag)) {
                    set.setRow(parseInt(parser.nextText(), set.getRow()));
                } else if ("iconUri".equals(tag)) {
                    set.setIconUri(parser.nextText());
                } else if ("isShowDelBtn".equals(tag)) {
                    String value = parser.nextText();
                    set.setDelBtnStatus("1".equals(value) || "true".equalsIgnoreCase(value)
                            ? EmoticonPageSetEntity.DEL_BTN_LAST : EmoticonPageSetEntity.DEL_BTN_GONE);
                }
            } else if (event == XmlPullParser.END_TAG && "Emoticon".equals(parser.getName())) {
                if (current != null) {
                    emoticons.add(current);
                }
                current = null;
            }
            event = parser.next();
        }
        set.setEmoticonList(emoticons);
        return set;
    }

    /**
     * The page set ready for the pager: image paths made file uris under folder, the emoticons cut
     * into grid pages. Null when the parsed set is null.
     */
    public EmoticonPageSetEntity<EmoticonEntity> buildPageSet(String folder, EmoticonPageSetEntity parsed) {
        if (parsed == null) {
            return null;
        }
        ArrayList<EmoticonEntity> emoticons = new ArrayList<EmoticonEntity>();
        for (Object o : parsed.getEmoticonList()) {
            if (o instanceof EmoticonEntity) {
                EmoticonEntity e = (EmoticonEntity) o;
                emoticons.add(new EmoticonEntity(toFileUri(folder, e.getIconUri()), e.getContent()));
            }
        }
        EmoticonPageSetEntity<EmoticonEntity> set = EmoticonAdapter.createPageSet(emoticons, parsed.getLine(), parsed.getRow(), null);
        set.setSetName(parsed.getSetName());
        set.setDelBtnStatus(parsed.getDelBtnStatus());
        if (!TextUtils.isEmpty(parsed.getIconUri())) {
            set.setIconUri(toFileUri(folder, parsed.getIconUri()));
        }
        return set.buildPages();
    }

    private static String toFileUri(String folder, String name) {
        if (TextUtils.isEmpty(name) || ImageBase.Scheme.ofUri(name) != ImageBase.Scheme.UNKNOWN) {
            return name;
        }
        return ImageBase.Scheme.FILE.toUri(folder + "/" + name);
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }
}
