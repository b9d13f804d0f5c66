// Stand-in for DBFlow 3 (com.raizlabs.android.dbflow), which no registry serves: the SELECT part of a
// query.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select implements Query {

    private final IProperty[] properties;

    public Select(IProperty... properties) {
        this.properties = properties == null ? new IProperty[0] : properties;
    }

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(this, table);
    }

    boolean selectsCount() {
        return properties.length == 1 && properties[0] instanceof Method
                && properties[0].getQuery().startsWith("COUNT(");
    }

    @Override
    public String getQuery() {
        StringBuilder sb = new StringBuilder("SELECT ");
        if (properties.length == 0) {
            sb.append('*');
        } else {
            for (int i = 0; i < properties.length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(properties[i].getQuery());
            }
        }
        return sb.append(' ').toString();
    }
}
