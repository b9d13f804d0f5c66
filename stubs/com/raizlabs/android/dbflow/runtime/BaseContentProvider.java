// Stand-in for DBFlow 3 (com.raizlabs.android.dbflow), which no registry serves. Only the nested
// PropertyConverter, which the generated property classes implement, is used by the app.
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public abstract class BaseContentProvider {

    public interface PropertyConverter {
        IProperty fromName(String columnName);
    }
}
