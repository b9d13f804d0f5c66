// Stand-in for DBFlow 3 (com.raizlabs.android.dbflow), which no registry serves: SQL functions used
// as a selected column.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Method implements IProperty {

    private final String query;

    Method(String name, IProperty... properties) {
        StringBuilder sb = new StringBuilder(name).append('(');
        if (properties == null || properties.length == 0) {
            sb.append('*');
        } else {
            for (int i = 0; i < properties.length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(properties[i].getQuery());
            }
        }
        this.query = sb.append(')').toString();
    }

    public static Method count(IProperty... properties) {
        return new Method("COUNT", properties);
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public NameAlias getNameAlias() {
        return new NameAlias(query);
    }
}
