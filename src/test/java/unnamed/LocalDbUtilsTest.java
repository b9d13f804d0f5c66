package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.chat.model.OtherUserModel_Table;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's local database (DBFlow over SQLite): the search screen's recent searches, the chat
 * keyboard's saved input state, and the upgrade of the other-user cache table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalDbUtilsTest {

    private Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @After
    public void closeDatabase() {
        FlowManager.destroy();
    }

    @Test
    public void recentSearchesKeepTheEightNewestAndClear() {
        FlowManager.init(new FlowConfig.Builder(app()).build());
        for (int i = 0; i < 10; i++) {
            NameValuePair search = new NameValuePair();
            search.name = "search" + i;
            search.time = i;
            search.save();
        }
        List<ChatTag> recent = LocalDbUtils.getRecentList();
        assertEquals(8, recent.size());
        assertEquals("search9", recent.get(0).name);
        assertEquals("search2", recent.get(7).name);

        LocalDbUtils.clearTable();
        assertEquals(0, LocalDbUtils.getRecentList().size());
    }

    @Test
    public void inputStateIsSavedPerUserAndReplaced() {
        FlowManager.init(new FlowConfig.Builder(app()).build());
        assertEquals(0, LocalDbUtils.getUserState("1001"));
        LocalDbUtils.saveUserState("1001", 2);
        LocalDbUtils.saveUserState("1001", 3);
        LocalDbUtils.saveUserState("", 5);
        assertEquals(3, LocalDbUtils.getUserState("1001"));
        assertEquals(0, LocalDbUtils.getUserState("1002"));
    }

    @Test
    public void upgradeAddsTheBannedAndTimestampColumnsToOldRows() {
        SQLiteDatabase old = app().openOrCreateDatabase(DatabaseConfig.NAME + ".db", 0, null);
        old.execSQL("CREATE TABLE `OtherUserModel`(`userid` TEXT,`json` TEXT, PRIMARY KEY(`userid`))");
        old.execSQL("INSERT INTO OtherUserModel VALUES ('7','{}')");
        old.setVersion(DatabaseConfig.VERSION - 1);
        old.close();

        FlowManager.init(new FlowConfig.Builder(app()).build());
        OtherUserModel row = SQLite.select().from(OtherUserModel.class)
                .where(OtherUserModel_Table.userid.eq("7")).querySingle();
        assertEquals("{}", row.json);
        assertEquals(0, row.isbanned);
        row.isbanned = 1;
        row.save();
        assertEquals(1, SQLite.select().from(OtherUserModel.class).querySingle().isbanned);
    }
}
