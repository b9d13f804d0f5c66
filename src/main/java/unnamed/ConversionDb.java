package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.mm.michat.home.params.OtherUserInfoReqParam;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation table of the message database: one row per chat partner with the last
 * message. The row's columns hold a ChatMessageRecord: extra_one the message type, extra_two the
 * nickname, extra_three the preview text, extra_four the description, extra_five the draft,
 * extra_six the head photo, expire_time the unread count, checktime the time the chat was last
 * opened (seconds).
 */
public class ConversionDb {

    private static final String TAG = "ConversionDb";

    public static final String TABLE_NAME = "conversation";

    private static final String USER_ID = "user_id";
    private static final String MSG_ID = "msg_id";
    private static final String MSG_SEQ = "msg_seq";
    private static final String RAND = "rand";
    private static final String SERVER_TIME = "server_time";
    private static final String LOCAL_TIME = "local_time";
    private static final String CHAT_TYPE = "chat_type";
    private static final String EXTRA_ONE = "extra_one";
    private static final String EXTRA_TWO = "extra_two";
    private static final String EXTRA_THREE = "extra_three";
    private static final String EXTRA_FOUR = "extra_four";
    private static final String EXTRA_FIVE = "extra_five";
    private static final String EXTRA_SIX = "extra_six";
    private static final String SEX = "sex";
    private static final String EXPIRE_TIME = "expire_time";
    private static final String CHECKTIME = "checktime";

    private static SQLiteDatabase db() {
        if (ChatRecordManager.db == null) {
            ChatRecordManager.db = ChatRecordManager.dbHelper.getWritableDatabase();
        }
        return ChatRecordManager.db;
    }

    public static synchronized void createTable() {
        try {
            db().execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                    + USER_ID + " VARCHAR PRIMARY KEY, "
                    + MSG_ID + " VARCHAR, "
                    + MSG_SEQ + " INTEGER DEFAULT 0, "
                    + RAND + " INTEGER DEFAULT 0, "
                    + SERVER_TIME + " INTEGER DEFAULT 0, "
                    + LOCAL_TIME + " INTEGER DEFAULT 0, "
                    + CHAT_TYPE + " INTEGER DEFAULT 0, "
                    + EXTRA_ONE + " TEXT, "
                    + EXTRA_TWO + " TEXT, "
                    + EXTRA_THREE + " TEXT, "
                    + EXTRA_FOUR + " TEXT, "
                    + EXTRA_FIVE + " TEXT, "
                    + EXTRA_SIX + " TEXT, "
                    + SEX + " Integer DEFAULT 1, "
                    + EXPIRE_TIME + " INTEGER DEFAULT 0, "
                    + CHECKTIME + " Integer DEFAULT (0));");
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "create conversation table failed");
        }
    }

    /** The record's fields as columns; null texts are left out so an update keeps what is stored. */
    private static ContentValues toValues(ChatMessageRecord record, boolean withUnread) {
        ContentValues values = new ContentValues();
        values.put(USER_ID, record.user_id);
        values.put(MSG_SEQ, record.msg_seq);
        values.put(RAND, record.rand);
        values.put(SERVER_TIME, record.serverTime);
        values.put(LOCAL_TIME, record.getLocalTime());
        values.put(CHAT_TYPE, record.chatType);
        putText(values, MSG_ID, record.msg_id);
        putText(values, EXTRA_ONE, record.extraOne);
        putText(values, EXTRA_TWO, record.extraTwo);
        putText(values, EXTRA_THREE, record.extraThree);
        putText(values, EXTRA_FOUR, record.extraFour);
        putText(values, EXTRA_FIVE, record.extraFive);
        putText(values, EXTRA_SIX, record.extraSix);
        putText(values, SEX, record.sex);
        if (withUnread) {
            values.put(EXPIRE_TIME, record.expireTime);
        }
        return values;
    }

    private static void putText(ContentValues values, String column, String value) {
        if (value != null) {
            values.put(column, value);
        }
    }

    private static boolean exists(String userId) {
        Cursor cursor = null;
        try {
            cursor = db().query(TABLE_NAME, new String[]{USER_ID}, USER_ID + "=?", new String[]{userId}, null, null, null);
            return cursor != null && cursor.moveToFirst();
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /** Writes the partner's last message; the row's unread count becomes the record's. */
    public static synchronized void insertOrUpdate(ChatMessageRecord record) {
        if (record == null || record.user_id == null)
            return;
        try {
            ContentValues values = toValues(record, true);
            if (exists(record.user_id)) {
                db().update(TABLE_NAME, values, USER_ID + "=?", new String[]{record.user_id});
            } else {
                db().insert(TABLE_NAME, null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a message from the history: a new partner gets a row, a stored row is replaced only
     * by a message at least as new as its own, and its unread count stays.
     */
    public static synchronized void insertOrUpdateByTimestamp(ChatMessageRecord record) {
        if (record == null || record.user_id == null)
            return;
        try {
            ContentValues values = toValues(record, false);
            if (exists(record.user_id)) {
                db().update(TABLE_NAME, values, USER_ID + "=? and " + SERVER_TIME + "<=?",
                        new String[]{record.user_id, String.valueOf(record.serverTime)});
            } else {
                values.put(EXPIRE_TIME, record.expireTime);
                db().insert(TABLE_NAME, null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** All conversations, newest first. */
    public static synchronized List<ChatMessageRecord> queryAllRecords() {
        List<ChatMessageRecord> records = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db().query(TABLE_NAME, null, null, null, null, null, SERVER_TIME + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                records.add(read(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return records;
    }

    private static ChatMessageRecord read(Cursor cursor) {
        ChatMessageRecord record = new ChatMessageRecord();
        record.user_id = cursor.getString(cursor.getColumnIndex(USER_ID));
        record.msg_id = cursor.getString(cursor.getColumnIndex(MSG_ID));
        record.msg_seq = cursor.getLong(cursor.getColumnIndex(MSG_SEQ));
        record.rand = cursor.getLong(cursor.getColumnIndex(RAND));
        record.serverTime = cursor.getLong(cursor.getColumnIndex(SERVER_TIME));
        record.setLocalTime(cursor.getLong(cursor.getColumnIndex(LOCAL_TIME)));
        record.chatType = cursor.getInt(cursor.getColumnIndex(CHAT_TYPE));
        record.extraOne = cursor.getString(cursor.getColumnIndex(EXTRA_ONE));
        record.extraTwo = cursor.getString(cursor.getColumnIndex(EXTRA_TWO));
        record.extraThree = cursor.getString(cursor.getColumnIndex(EXTRA_THREE));
        record.extraFour = cursor.getString(cursor.getColumnIndex(EXTRA_FOUR));
        record.extraFive = cursor.getString(cursor.getColumnIndex(EXTRA_FIVE));
        record.extraSix = cursor.getString(cursor.getColumnIndex(EXTRA_SIX));
        record.sex = cursor.getString(cursor.getColumnIndex(SEX));
        record.expireTime = cursor.getLong(cursor.getColumnIndex(EXPIRE_TIME));
        return record;
    }

    private static synchronized int update(String userId, ContentValues values) {
        if (userId == null)
            return 0;
        try {
            return db().update(TABLE_NAME, values, USER_ID + "=?", new String[]{userId});
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** The partner's unread count, 0 when there is no row. */
    public static synchronized long getUnReadCount(String userId) {
        if (userId == null)
            return 0;
        Cursor cursor = null;
        try {
            cursor = db().query(TABLE_NAME, new String[]{EXPIRE_TIME}, USER_ID + "=?", new String[]{userId}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return 0;
    }

    public static int queryUnreadCount(String userId) {
        return (int) getUnReadCount(userId);
    }

    public static void markAsRead(String userId) {
        ContentValues values = new ContentValues();
        values.put(EXPIRE_TIME, 0);
        update(userId, values);
    }

    /** Stamps the time the chat with userId was opened. */
    public static void updateChecktime(String userId) {
        ContentValues values = new ContentValues();
        values.put(CHECKTIME, System.currentTimeMillis() / 1000);
        update(userId, values);
    }

    /** Copies the partner's nickname, head photo and sex from a fresh profile into the row. */
    public static void updateExt3Info(OtherUserInfoReqParam param) {
        if (param == null)
            return;
        ContentValues values = new ContentValues();
        putText(values, EXTRA_TWO, param.nickname);
        putText(values, EXTRA_SIX, param.headpho);
        putText(values, SEX, param.sex);
        if (values.size() > 0) {
            update(param.userid, values);
        }
    }

    /**
     * A revoked message that is the conversation's last one shows its revoke text as the preview.
     * Returns the number of rows changed.
     */
    public static int updateRevokeMsg(ImMessage message) {
        if (message == null || message.getUser_id() == null || message.getMsg_id() == null)
            return 0;
        ContentValues values = new ContentValues();
        values.put(EXTRA_THREE, message.desrc == null ? "" : message.desrc);
        try {
            synchronized (ConversionDb.class) {
                return db().update(TABLE_NAME, values, USER_ID + "=? and " + MSG_ID + "=?",
                        new String[]{message.getUser_id(), message.getMsg_id()});
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** Keeps draft as the unsent text of the chat with userId. */
    public static int updateDraft(String userId, String draft) {
        ContentValues values = new ContentValues();
        values.put(EXTRA_FIVE, draft == null ? "" : draft);
        return update(userId, values);
    }

    public static synchronized String getDraft(String userId) {
        if (userId == null)
            return "";
        Cursor cursor = null;
        try {
            cursor = db().query(TABLE_NAME, new String[]{EXTRA_FIVE}, USER_ID + "=?", new String[]{userId}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return "";
    }

    /** Resets the unread count of every conversation to 0; returns the rows changed. */
    public static synchronized int deleteSystemUserRecords() {
        ContentValues values = new ContentValues();
        values.put(EXPIRE_TIME, 0);
        try {
            return db().update(TABLE_NAME, values, EXPIRE_TIME + ">0", null);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
