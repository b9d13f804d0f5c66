package unnamed;

/** The app's mode and key names under another name: every field is AppConstants'. */
public class LiveKeys extends AppConstants {
}
