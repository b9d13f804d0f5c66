package unnamed;

/**
 * Settings shared by the video views: the player kind a screen asks for (0 the default) and how
 * the video fills its view (0 the default fit).
 */
public class PlayerSetup {
    private static int playerType;
    private static int showType;

    private PlayerSetup() {
    }

    public static void setPlayerType(int type) {
        playerType = type;
    }

    public static void setupPlayer(int type) {
        setPlayerType(type);
    }

    public static int getMode() {
        return playerType;
    }

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }
}
