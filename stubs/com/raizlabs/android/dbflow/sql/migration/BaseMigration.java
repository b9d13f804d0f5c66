// Stand-in for DBFlow 3 (com.raizlabs.android.dbflow), which no registry serves: a migration with
// empty hooks.
package com.raizlabs.android.dbflow.sql.migration;

public abstract class BaseMigration implements Migration {

    @Override
    public void onPreMigrate() {
    }

    @Override
    public void onPostMigrate() {
    }
}
