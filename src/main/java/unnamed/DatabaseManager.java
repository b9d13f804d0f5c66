package unnamed;

import com.mm.michat.app.MiChatApplication;

/**
 * Holds the one DatabaseHelper of the app, opened on the application context when first asked.
 */
public class DatabaseManager {

    private static volatile DatabaseManager instance;

    private final DatabaseHelper databaseHelper;

    private DatabaseManager() {
        databaseHelper = new DatabaseHelper(MiChatApplication.getInstance());
    }

    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    public DatabaseHelper getDatabaseHelper() {
        return databaseHelper;
    }
}
