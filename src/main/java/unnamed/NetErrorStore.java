/*
 * Persists at most one network error in the net_error_t table. Each save replaces any earlier row,
 * and each read returns the row and then deletes it, so an error is handed out once. Database
 * failures are logged through ErrorLogger rather than thrown.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

public class NetErrorStore {

    private DatabaseHelper database;
    public NetErrorStore() {
        database = DatabaseManager.getInstance().getDatabaseHelper();
    }
    public NetError getLastError() {
        NetError netError = null;
        Cursor cursor = null;
        try {
            cursor = database.query("net_error_t", null, null, null, null, "1");

            // Columns are read by position, so this depends on the table's column order being
            // time, exception, network, url, dns.
            if (cursor.moveToNext()) {
                netError = new NetError();

                String time = cursor.getString(0);
                String error = cursor.getString(1);
                String network = cursor.getString(2);
                String url = cursor.getString(3);
                String dns = cursor.getString(4);

                netError.setTime(time);
                netError.setException(error);
                netError.setNetwork(network);
                netError.setUrl(url);
                netError.setDns(dns);

                // Deleting every row after the read makes this a take operation; a second call
                // returns null until the next save.
                database.getWritableDatabase().delete("net_error_t", null, null);
            }
        } catch (Throwable e) {
            // Any failure, including in the query, yields null instead of a partly filled record.
            ErrorLogger.log(e);
            return null;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        }
        return netError;
    }
    /**
     * Caps each field before storing: exception at 10000 chars, url at 1000, network at 100 and
     * dns at 200. A null argument throws inside the try and is logged, and nothing is saved.
     */
    public void saveError(String exception, String url, String network, String dns) {
        try {
            database.getWritableDatabase().beginTransaction();
            if (exception.length() > 10000) {
                exception = exception.substring(0, 10000);
            }
            if (url.length() > 1000) {
                url = url.substring(0, 1000);
            }
            if (network.length() > 100) {
                network = network.substring(0, 100);
            }
            if (dns.length() > 200) {
                dns = dns.substring(0, 200);
            }
            ContentValues values = new ContentValues();
            values.put("ex", exception);
            values.put("net", network);
            values.put("url", url);
            // The time is stored as epoch milliseconds in text form, and getLastError returns it
            // unchanged.
            values.put("t", "" + System.currentTimeMillis());
            values.put("dns", dns);
            database.prepareTable("net_error_t", values);
            // Clearing and then inserting inside one transaction keeps only the newest error. If
            // the insert throws, the transaction is never marked successful, so endTransaction
            // rolls the delete back and the previous row stays.
            database.getWritableDatabase().delete("net_error_t", null, null);
            database.getWritableDatabase().insert("net_error_t", null, values);

            database.getWritableDatabase().setTransactionSuccessful();
        } catch (Throwable throwable) {
            ErrorLogger.log(throwable);
        } finally {
            try {
                database.getWritableDatabase().endTransaction();
            } catch (Throwable throwable) {
                ErrorLogger.log(throwable);
            }
        }
    }
}
