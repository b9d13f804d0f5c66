/*
 * Key strings for the extras handed to a publish screen: title, camera and torch toggles, room id,
 * name and server key, the chosen beauty and filter, stream list, orientation, and anchor id and
 * name. Each key is its constant's name without the EXTRA_ prefix.
 */
package unnamed;

public class PublishExtraKeys {

    public static final String EXTRA_PUBLISH_TITLE = "PUBLISH_TITLE";
    public static final String EXTRA_ENABLE_FRONT_CAM = "ENABLE_FRONT_CAM";
    public static final String EXTRA_ENABLE_TORCH = "ENABLE_TORCH";

    public static final String EXTRA_ROOM_ID = "ROOM_ID";
    public static final String EXTRA_ROOM_NAME = "ROOM_NAME";
    public static final String EXTRA_SERVER_KEY = "SERVER_KEY";
    public static final String EXTRA_SELECTED_BEAUTY = "SELECTED_BEAUTY";
    public static final String EXTRA_SELECTED_FILTER = "SELECTED_FILTER";
    public static final String EXTRA_LIST_STREAM = "LIST_STREAM";

    public static final String EXTRA_APP_ORIENTATION = "APP_ORIENTATION";

    public static final String EXTRA_ANCHOR_ID = "ANCHOR_ID";
    public static final String EXTRA_ANCHOR_NAME = "ANCHOR_NAME";
}
