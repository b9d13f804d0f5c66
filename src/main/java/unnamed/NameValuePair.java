package unnamed;

/**
 * The search screen's name for a ChatTag (a search label or a saved search); it is stored in the
 * same `SearchLabelBean` table.
 */
public class NameValuePair extends ChatTag {

    public NameValuePair() {
    }
}
