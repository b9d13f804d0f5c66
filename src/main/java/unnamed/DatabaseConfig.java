/*
 * Holds the name and schema version of the local DBFlow database. Also holds a migration that adds
 * the integer columns timestamp and isbanned to the OtherUserModel table, both of which
 * OtherUserInfoDb writes.
 */
package unnamed;

import com.mm.michat.chat.model.OtherUserModel;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class DatabaseConfig {

    public static final String NAME = "michatdatabase_db";
    public static final int VERSION = 7;

    public static class OtherUserMigration extends AlterTableMigration<OtherUserModel> {

        public OtherUserMigration(Class<OtherUserModel> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "timestamp");
            addColumn(SQLiteType.INTEGER, "isbanned");
        }

    }

}
