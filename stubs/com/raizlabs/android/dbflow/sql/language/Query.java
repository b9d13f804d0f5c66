// Stand-in for DBFlow 3 (com.raizlabs.android.dbflow), which no registry serves: the start of a
// statement (SELECT or DELETE).
package com.raizlabs.android.dbflow.sql.language;

public interface Query {

    String getQuery();
}
