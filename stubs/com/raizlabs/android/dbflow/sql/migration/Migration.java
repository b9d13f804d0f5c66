// Stand-in for DBFlow 3 (com.raizlabs.android.dbflow), which no registry serves: a schema change run
// when the database is upgraded to the version it is registered under.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface Migration {

    void onPreMigrate();

    void migrate(DatabaseWrapper database);

    void onPostMigrate();
}
