// Stand-in for DBFlow 3 (com.raizlabs.android.dbflow), which no registry serves: quoting of SQLite
// names.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    private static final char QUOTE = '`';

    public static String quote(String name) {
        return QUOTE + name.replace(".", "`.`") + QUOTE;
    }

    public static boolean isQuoted(String name) {
        return name != null && name.length() >= 2 && name.charAt(0) == QUOTE
                && name.charAt(name.length() - 1) == QUOTE;
    }

    /**
     * Puts backticks round a plain name; a quoted name, "*" and a null are returned as they are.
     */
    public static String quoteIfNeeded(String name) {
        if (name == null || "*".equals(name) || isQuoted(name) || name.contains("(")) {
            return name;
        }
        return quote(name);
    }

    public static String stripQuotes(String name) {
        if (isQuoted(name)) {
            return name.substring(1, name.length() - 1).replace("`.`", ".");
        }
        return name;
    }
}
