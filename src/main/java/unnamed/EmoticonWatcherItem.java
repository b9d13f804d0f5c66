package unnamed;

public class EmoticonWatcherItem {

    public EmoticonWatcherItem() {
    }

}
