package unnamed;

/** PreferenceHelper under another name: the same files, keys and helpers. */
public class PrefsHelper extends PreferenceHelper {

    public PrefsHelper(String filename) {
        super(filename);
    }
}
