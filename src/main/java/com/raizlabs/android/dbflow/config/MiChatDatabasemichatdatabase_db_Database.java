/*
 * Describes to DBFlow a single database named michatdatabase_db at schema version 7. The
 * constructor registers this definition in the shared DatabaseHolder for each of the eight model
 * classes. It then fills the inherited migration, model list, table-name and adapter maps that the
 * base DatabaseDefinition reads. The overridden getters fix the file name, version and flags:
 * foreign keys, consistency checks, backup and in-memory are all off.
 */
package com.raizlabs.android.dbflow.config;

import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.chat.model.OtherUserModel_Adapter;
import com.mm.michat.common.model.ImageCacheModel;
import com.mm.michat.common.model.ModelUserInputState;
import com.mm.michat.personal.model.MyUserInfoForSelfModel;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.model.PersonalListBean;
import com.raizlabs.android.dbflow.sql.migration.Migration;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatTag;
import unnamed.DatabaseConfig;
import unnamed.ImageCacheModelAdapter;
import unnamed.ModelUserInputStateAdapter;
import unnamed.MyUserInfoForSelfAdapter;
import unnamed.PersonalHintTime;
import unnamed.PersonalHintTimeAdapter;
import unnamed.PersonalInfoAdapter;
import unnamed.PersonalListBeanAdapter;
import unnamed.SearchLabelBeanAdapter;

public final class MiChatDatabasemichatdatabase_db_Database extends DatabaseDefinition {

  public MiChatDatabasemichatdatabase_db_Database(DatabaseHolder holder) {
    super();
    // After these calls, the holder can resolve which database owns a model class. The adapters
    // below need that, since each receives the same holder.
    holder.putDatabaseForTable(ImageCacheModel.class, this);
    holder.putDatabaseForTable(PersonalHintTime.class, this);
    holder.putDatabaseForTable(OtherUserModel.class, this);
    holder.putDatabaseForTable(PersonalInfo.class, this);
    holder.putDatabaseForTable(MyUserInfoForSelfModel.class, this);
    holder.putDatabaseForTable(PersonalListBean.class, this);
    holder.putDatabaseForTable(ModelUserInputState.class, this);
    holder.putDatabaseForTable(ChatTag.class, this);

    List<Migration> migrations;
    migrations = new ArrayList<Migration>();
    // Migrations are keyed by the schema version they upgrade to. Using 7, the current version
    // from getDatabaseVersion, means this list applies when an existing file at a lower version is
    // opened.
    migrationMap.put(7, migrations);
    // This is the only registered migration, and it targets the OtherUserModel table.
    migrations.add(new DatabaseConfig.OtherUserMigration(OtherUserModel.class));

    // Each model is registered three times in the same order: in the model list, in the table-name
    // map, and with its adapter. The adapter is the object that reads and writes rows for that
    // class.
    models.add(ImageCacheModel.class);
    modelTableNames.put("ImageCacheModel", ImageCacheModel.class);
    modelAdapters.put(ImageCacheModel.class, new ImageCacheModelAdapter(holder, this));

    models.add(PersonalHintTime.class);
    modelTableNames.put("PersonalHintTime", PersonalHintTime.class);
    modelAdapters.put(PersonalHintTime.class, new PersonalHintTimeAdapter(holder, this));

    models.add(OtherUserModel.class);
    modelTableNames.put("OtherUserModel", OtherUserModel.class);
    modelAdapters.put(OtherUserModel.class, new OtherUserModel_Adapter(holder, this));

    models.add(PersonalInfo.class);
    modelTableNames.put("PersonalInfo", PersonalInfo.class);
    modelAdapters.put(PersonalInfo.class, new PersonalInfoAdapter(holder, this));

    models.add(MyUserInfoForSelfModel.class);
    modelTableNames.put("MyUserInfoForSelfModel", MyUserInfoForSelfModel.class);
    modelAdapters.put(MyUserInfoForSelfModel.class, new MyUserInfoForSelfAdapter(holder, this));

    models.add(PersonalListBean.class);
    modelTableNames.put("PersonalListBean", PersonalListBean.class);
    modelAdapters.put(PersonalListBean.class, new PersonalListBeanAdapter(holder, this));

    models.add(ModelUserInputState.class);
    modelTableNames.put("ModelUserInputState", ModelUserInputState.class);
    modelAdapters.put(ModelUserInputState.class, new ModelUserInputStateAdapter(holder, this));

    models.add(ChatTag.class);
    // The table-name key differs from the class name here. A lookup by "SearchLabelBean" resolves
    // to ChatTag, and its rows go through SearchLabelBeanAdapter.
    modelTableNames.put("SearchLabelBean", ChatTag.class);
    modelAdapters.put(ChatTag.class, new SearchLabelBeanAdapter(holder, this));

  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    // Ties this definition to DatabaseConfig. The migration class used above is nested in that
    // same class.
    return DatabaseConfig.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final String getDatabaseName() {
    // Used as the database file name, so renaming it would open a new, empty database instead of
    // the existing one.
    return "michatdatabase_db";
  }

  @Override
  public final int getDatabaseVersion() {
    // Must stay equal to the migrationMap key above. Raising it without adding a list for the new
    // version leaves that upgrade step with no migration.
    return 7;
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }
}
