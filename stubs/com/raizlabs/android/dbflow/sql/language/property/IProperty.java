// Stand-in for DBFlow 3 (com.raizlabs.android.dbflow), which no registry serves: a column or an
// expression that can be selected, ordered by or compared.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

public interface IProperty {

    /** The column as it goes into SQL. */
    String getQuery();

    NameAlias getNameAlias();
}
