/*
 * Plain data holder for one share: its target, content kind and text fields.
 */
package unnamed;

import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;

public class ShareContent {

    public ShareType shareType;
    public ContentType contentType;

    public String title;
    public String content;
    public String description;
    public String url;
    public String musicUrl;
}
