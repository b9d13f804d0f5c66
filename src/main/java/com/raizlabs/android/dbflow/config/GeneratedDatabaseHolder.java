package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.BooleanConverter;

/**
 * The app's database holder, which FlowManager.init loads by this name: it registers the app's one
 * database and the Boolean converter its tables use.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

  public GeneratedDatabaseHolder() {
    typeConverters.put(Boolean.class, new BooleanConverter());
    new MiChatDatabasemichatdatabase_db_Database(this);
  }
}
