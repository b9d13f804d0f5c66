/*
 * A Migration whose pre, main and post hooks are all empty, so running it leaves the database
 * unchanged.
 */
package unnamed;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class NoOpMigration implements Migration {

    @Override
    public void onPreMigrate() {

    }

    @Override
    public void migrate(DatabaseWrapper database) {

    }

    @Override
    public void onPostMigrate() {

    }
}
