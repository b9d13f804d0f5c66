package unnamed;

/** The call entry modes (live, simulator, user info, message, fast, missed call, short video) under another name: every field is AppConstants'. */
public class LivePlayMode extends AppConstants {
}
