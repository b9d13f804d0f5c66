/*
 * Stores chat messages in SQLite, one table per conversation, and converts ImMessage objects to
 * rows and back. Every method uses the shared static ChatRecordManager.db, which is opened from
 * ChatRecordManager.dbHelper on first use. Every public method except tableExists is synchronized
 * on the class, so nested calls, such as those in saveRecord, insertRecord and resetChargeRecord,
 * re-enter the same lock. Table names come from three sources that must agree: some methods add
 * tablePrefix to a bare user id, some use their argument as the whole table name, and
 * insertRecord, updateRecord, deleteRecord and saveRecord use the message's getFaceUrl(). Rows are
 * keyed by msg_id plus msg_seq, and writers and readers share one fixed mapping between ImMessage
 * getters and differently named columns, so the schema and every copy of that mapping must change
 * together. Most failures are caught and turned into a fallback result: false, null, 0, -1, -1000
 * or an empty list.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageTable {
	/**
	 * Tag for the Log and FileLogger calls here; the Logger.d calls use their own literal tags.
	 */
	static public String TAG = "dxu";
	/**
	 * Page length for getOlderMessages, which reads pageSize rows starting at its offset. It is a
	 * mutable static, so a new value applies to the next call from any caller.
	 */
	public static int pageSize = 20;
	//table name will append to
	public static String tablePrefix = "ql"; 

	//table scheme
	public static String columnId = "_id";
	/**
	 * insertRecord and updateRecord write getLocalPath() here, and readers put it back with
	 * setLocalPath. findPreviousDescExt and resetChargeRecord compare this column with
	 * MessageType.TYPE_CUSTOM.
	 */
	public static String columnMsgType = "msg_type";
	public static String columnUserId = "user_id";
	public static String columnMsgId = "msg_id";
	public static String columnMsgRand = "msg_rand";
	public static String columnMsgSeq = "msg_seq";
	public static String columnMsgTimestamp = "msg_timestamp";
	/**
	 * Declared NOT NULL in the schema, as desrc is, so a message whose getSummary() or getDesrc()
	 * is null cannot be inserted. SQLiteDatabase.insert reports that constraint failure by
	 * returning -1.
	 */
	public static String columnSummary = "summary";
	public static String columnDesrc = "desrc";
	/**
	 * Holds getDuration() as a DOUBLE, which readers get back with getDouble into setDuration.
	 */
	public static String columnCharge = "charge";
	/**
	 * Holds getStatus(). getLatestMessage, getOlderMessages and getMessagesInRange skip rows equal
	 * to MessageStatus.STATUS_DELETED, and the desrc_ext scans only accept the value 2.
	 */
	public static String columnStatus = "status";
	/**
	 * Holds getMsgType(); the desrc_ext scans only look at rows where it is 1.
	 */
	public static String columnSelf = "self";
	public static String columnRead = "read";
	/**
	 * Holds getSubType(); updatePeerReadColumn picks out the rows where this is 0.
	 */
	public static String columnPeerRead = "peer_read";
	
	public static String columnImageThumbPath = "image_thumb_path";
	public static String columnImageLargePath = "image_large_path";
	public static String columnImageLocalPath = "imagelocal_path";
	
	public static String columnVoicePath = "voice_path";
	public static String columnVoiceDuration = "voice_duration";

	public static String columnVideoPreview = "video_preview";	
	public static String columnVideoPath = "video_path";
	public static String columnVideoDuration = "video_duration";
	
	public static String columnCustomInt = "custom_int";
	public static String columnCustomString = "custom_string";
	/**
	 * Written from getData() and read back with cursor.getBlob into setData.
	 */
	public static String columnObject = "object";
	
	public static String columnCustomExt1 = "custom_ext1";
	public static String columnCustomExt2 = "custom_ext2";
	public static String columnCustomExt3 = "custom_ext3";
	public static String columnCustomExt4 = "custom_ext4";
	public static String columnCustomExt5 = "custom_ext5";
	public static String columnCustomExt6 = "custom_ext6";
	
	//suffix for media files
	public static String videoSuffix = ".mp4";
	public static String voiceSuffix = ".mp3";
	/**
	 * Holds getSourceUrl(). resetChargeRecord overwrites it with the text "reset" and returns the
	 * value it held before.
	 */
	public static String columnDesrcExt ="desrc_ext";

	/**
	 * Builds a quoted SQL identifier by doubling each embedded double quote and wrapping the whole
	 * name in double quotes, so a"b becomes "a""b" and still names one table. String.valueOf turns
	 * a null name into the four letters null, so a null argument addresses a table called null
	 * instead of throwing.
	 */
	private static String quoteTable(String name) {
		return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
	}

	/**
	 * Creates the table named exactly by the argument, with no tablePrefix added, if it does not
	 * exist yet. The composite PRIMARY KEY (msg_id, msg_seq) makes a second insert of the same
	 * pair fail. The column list must stay in step with createTableNoCloseDb, which builds the
	 * same schema separately. Any exception is printed and written to FileLogger and the method
	 * returns normally, so a caller cannot tell that the table is missing.
	 */
	public static synchronized void createTable(String userId) {
		try {
			// db is shared by all methods and opened lazily. Each method repeats this check first,
			// so no call order is needed before using the class; nothing here ever sets db back to
			// null.
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
	
			//creating table
			ChatRecordManager.db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ quoteTable(userId)
					+ " ("
					+ columnId + " INTEGER DEFAULT 0, "
					+ columnMsgType + " VARCHAR, "
					+ columnUserId + " VARCHAR , "
					+ columnMsgId + " VARCHAR, "
					+ columnMsgRand + " VARCHAR, "
					+ columnMsgSeq + " INTEGER, "
					+ columnMsgTimestamp + " INTEGER, "
					+ columnSummary + " TEXT NOT NULL, "
					+ columnDesrc + " TEXT NOT NULL, "
					+ columnDesrcExt + " TEXT, "
					+ columnCharge + " DOUBLE DEFAULT 0, "
					+ columnStatus + " INTEGER, "
					+ columnSelf + " INTEGER, "
					+ columnRead + " INTEGER, "	
					+ columnPeerRead + " INTEGER, "
					+ columnImageThumbPath + " TEXT, " 
					+ columnImageLargePath + " TEXT, "
					+ columnImageLocalPath + " TEXT, " 
					+ columnVoicePath + " TEXT, " 
					+ columnVoiceDuration + " INTEGER DEFAULT 0, " 
					+ columnVideoPreview + " TEXT, " 
					+ columnVideoPath + " TEXT, " 
					+ columnVideoDuration + " INTEGER DEFAULT 0, " 
					+ columnCustomInt + " INTEGER DEFAULT 0, " 
					+ columnCustomString + " TEXT, " 
					+ columnObject + " TEXT, " 
					+ columnCustomExt1 + " INTEGER DEFAULT 0, " 
					+ columnCustomExt2 + " INTEGER DEFAULT 0, " 
					+ columnCustomExt3 + " INTEGER DEFAULT 0 ," 
					+ columnCustomExt4 + " TEXT, " 
					+ columnCustomExt5 + " TEXT, " 
					+ columnCustomExt6 
					+ " TEXT,PRIMARY KEY (msg_id,msg_seq) );");
					
			Log.v(TAG, "Create chatTable tableName ok");
		} catch (Exception e) {
			e.printStackTrace();
			// A failure is only logged. insertRecord calls this and still attempts its insert,
			// which then yields -1.
			FileLogger.writeLog(TAG, "createTable exception: + userId = " +userId +" e= " + e.getMessage());
			Log.v(TAG, "Create chatTable tableName failed");
		}
	}
	/**
	 * Builds the same schema as createTable under the given name, with extra Log.i lines that
	 * trace the db reference before and after. On error it writes only to Log, not to FileLogger.
	 */
	public static synchronized void createTableNoCloseDb(String userId) {
		try {
			Log.i(TAG, "db11111 = " + ChatRecordManager.db + "helper = " + ChatRecordManager.dbHelper);
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			Log.i(TAG, "db122222 = " + ChatRecordManager.db);
			
	
			//creating table
			ChatRecordManager.db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ quoteTable(userId)
					+ " ("
					+ columnId + " INTEGER DEFAULT 0, "
					+ columnMsgType + " VARCHAR, "
					+ columnUserId + " VARCHAR , "
					+ columnMsgId + " VARCHAR, "
					+ columnMsgRand + " VARCHAR, "
					+ columnMsgSeq + " INTEGER, "
					+ columnMsgTimestamp + " INTEGER, "
					+ columnSummary + " TEXT NOT NULL, "
					+ columnDesrc + " TEXT NOT NULL, "
					+ columnDesrcExt + " TEXT, "
					+ columnCharge + " DOUBLE DEFAULT 0, "
					+ columnStatus + " INTEGER, "
					+ columnSelf + " INTEGER, "
					+ columnRead + " INTEGER, "	
					+ columnPeerRead + " INTEGER, "
					+ columnImageThumbPath + " TEXT, " 
					+ columnImageLargePath + " TEXT, "
					+ columnImageLocalPath + " TEXT, " 
					+ columnVoicePath + " TEXT, " 
					+ columnVoiceDuration + " INTEGER DEFAULT 0, " 
					+ columnVideoPreview + " TEXT, " 
					+ columnVideoPath + " TEXT, " 
					+ columnVideoDuration + " INTEGER DEFAULT 0, " 
					+ columnCustomInt + " INTEGER DEFAULT 0, " 
					+ columnCustomString + " TEXT, " 
					+ columnObject + " TEXT, " 
					+ columnCustomExt1 + " INTEGER DEFAULT 0, " 
					+ columnCustomExt2 + " INTEGER DEFAULT 0, " 
					+ columnCustomExt3 + " INTEGER DEFAULT 0 ," 
					+ columnCustomExt4 + " TEXT, " 
					+ columnCustomExt5 + " TEXT, " 
					+ columnCustomExt6 
					+ " TEXT, PRIMARY KEY (msg_id,msg_seq) );");
					Log.i(TAG, "db1333333 = " + ChatRecordManager.db);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, "createTableNotCloseDB error");
		}
	}
	
	/**
	 * Looks the name up in sqlite_master as a bound parameter, so no quoting is applied; pass the
	 * bare table name exactly as it is stored. Any failure, including a null name, yields false,
	 * and the cursor is closed once the count is read.
	 */
	public static boolean tableExists(String userId) {

		boolean bt = false;
		int count = 0;

		try {
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}

			String cql = "select count(*) from "
					+ "sqlite_master where type = 'table' and name = ?";

			Cursor cursor = ChatRecordManager.db.rawQuery(cql, new String[]{userId});

			if (cursor.moveToNext()) {
				count = cursor.getInt(0);
			}
			cursor.close();

			if (count > 0) {
				bt = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}

		return bt;
	}
	
	/**
	 * Reports whether table tablePrefix + getUser_id() has a row with this message's msg_id and
	 * msg_seq. An empty user id returns false before any query. Any exception, such as a missing
	 * table, also gives false, and the finally block closes the cursor on every path.
	 */
	public static synchronized boolean existsMessage(ImMessage mMsg){
		if (StringUtils.isEmpty(mMsg.getUser_id())){
			return false;
		}
		String tab = tablePrefix + mMsg.getUser_id();
		Cursor cursor = null;
		try {
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			
			// msg_seq is bound as text. A bound parameter has no affinity, so SQLite applies the
			// INTEGER column's numeric affinity and "42" still matches 42.
			String sql = "select * from " + quoteTable(tab) + " where " + columnMsgId + "=? "
					+ " and " + columnMsgSeq + " =? ";
			String[] arr = {mMsg.getMsg_id(),String.valueOf(mMsg.getMsg_seq())};
			cursor = ChatRecordManager.db.rawQuery(sql, arr);
			// The body returns on the first row, so the loop acts as a single if; the finally
			// block still closes the cursor.
			while (cursor.moveToNext()) {
				return true;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			
		} finally {
			if (cursor != null){
				cursor.close();
			}
		}
		return false;
	}
	
	/**
	 * Inserts one message into the table named by getFaceUrl(), creating that table first, and
	 * returns the new rowid or -1. The empty-user-id check sits outside the try, so a null
	 * getUser_id() throws NullPointerException to the caller instead of returning -1. Any other
	 * exception is caught and logged with the message's key fields, and row stays -1.
	 */
	public static synchronized long insertRecord(ImMessage mMessage) {
		
		if (mMessage.getUser_id().equals("")){
			return -1;
		}
		ContentValues values = new ContentValues();

		long row = -1;
		try {

			// _id is always 0 on insert, so it does not tell rows apart. updateRecord writes
			// getLocalTime() into it instead, and readers pass it to setLocalTime.
			values.put(columnId, 0);
			values.put(columnMsgType, mMessage.getLocalPath());
			values.put(columnUserId, mMessage.getUser_id());
			values.put(columnMsgId, mMessage.getMsg_id());
			values.put(columnMsgRand, mMessage.getMsg_rand());
			values.put(columnMsgSeq, mMessage.getMsg_seq());
			values.put(columnMsgTimestamp, mMessage.getServerTime());
			
			values.put(columnSummary, mMessage.getSummary());
			values.put(columnDesrc, mMessage.getDesrc());
			values.put(columnDesrcExt, mMessage.getSourceUrl());
			values.put(columnCharge, mMessage.getDuration());
			values.put(columnStatus, mMessage.getStatus());
			values.put(columnSelf, mMessage.getMsgType());
			values.put(columnRead, mMessage.getReceiveTime());
			values.put(columnPeerRead, mMessage.getSubType());
			
			values.put(columnImageThumbPath, mMessage.getFileName());
			values.put(columnImageLargePath, mMessage.getFileMd5());
			values.put(columnImageLocalPath, mMessage.getFileExt());
			
			values.put(columnVoicePath, mMessage.getThumbPath());
			values.put(columnVoiceDuration, mMessage.getUploadTime());
			
			values.put(columnVideoPreview, mMessage.getFileKey());
			values.put(columnVideoPath, mMessage.getImagePath());
			values.put(columnVideoDuration, mMessage.getVideo_duration());

			values.put(columnCustomInt, mMessage.getDirection());
			values.put(columnCustomString, mMessage.getExtraInfo());
			values.put(columnObject, mMessage.getData());
			
			values.put(columnCustomExt1, mMessage.getReadStatus());
			values.put(columnCustomExt2, mMessage.getSendStatus());
			values.put(columnCustomExt3, mMessage.getDownloadStatus());
			values.put(columnCustomExt4, mMessage.getAudioPath());
			values.put(columnCustomExt5, mMessage.getCustomData());
			values.put(columnCustomExt6, mMessage.getRemark());
			
			// The table is created under getFaceUrl(), the same name the insert below uses. The
			// user id checked above plays no part in the table name.
			createTable(mMessage.getFaceUrl());

			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			
			// A db that is still null is only logged here. The insert below then throws
			// NullPointerException, which the catch logs, leaving row at -1.
			if (ChatRecordManager.db == null) {
				FileLogger.writeLog(TAG, "insertRecord error");
			}
			
			// SQLiteDatabase.insert does not throw on a constraint failure, such as a duplicate
			// msg_id and msg_seq or a null summary. It returns -1 instead, so both failure and
			// success reach the log lines below.
			row = ChatRecordManager.db.insert(quoteTable(mMessage.getFaceUrl()), null, values);
			Log.i(TAG, "insertRecord row = " + row);
			FileLogger.writeLog(TAG, "insertRecord row result = " + row);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, "insertRecord2 == " + row + " db =  " + ChatRecordManager.db + " helper = " + ChatRecordManager.dbHelper);
			FileLogger.writeLog(TAG, "insertRecord error: + userId = " + mMessage.getUser_id() + " msg type = " +
							mMessage.getLocalPath() + " msg id = " + mMessage.getMsg_id() + "msg seq =" + mMessage.getMsg_seq());
			FileLogger.writeLog(TAG, "insertRecord error result = " + e.toString());
		}
		return row;

	}
	
	
	/**
	 * Deletes the row keyed by msg_id and msg_seq from the table named by getFaceUrl() and returns
	 * the number of rows removed. The result is 1 on a match, 0 when nothing matched, and -1000
	 * when an exception, such as a missing table, was caught and logged.
	 */
	public static synchronized int deleteRecord(ImMessage msg){
		int result = -1000;
		try {
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			String whereClause = columnMsgId + "=? "
					+ " and " + columnMsgSeq + " =? ";
			
			String[] whereArgs = {msg.getMsg_id(),String.valueOf(msg.getMsg_seq())};
			result = ChatRecordManager.db.delete(quoteTable(msg.getFaceUrl()), whereClause, whereArgs);
		} catch (Exception e) {
			FileLogger.writeLog(TAG, "deleteOneRecord exception:   e= " + e.getMessage());
		}
		Log.i(TAG, "deleteOneRecord result = " + result);
		return result;
	}
	
	/**
	 * Same delete as deleteRecord, but the table is tablePrefix + userId and the key comes from
	 * the arguments. Returns the deleted count, or -1000 on an exception.
	 */
	public static synchronized int deleteRecordById(String userId,String  msgId,long msgSeq){
		int result = -1000;
		try {
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			String tab = tablePrefix + userId;
			String whereClause = columnMsgId + "=? "
					+ " and " + columnMsgSeq + " =? ";
			
			String[] whereArgs = {msgId,String.valueOf(msgSeq)};
			result = ChatRecordManager.db.delete(quoteTable(tab), whereClause, whereArgs);
		} catch (Exception e) {
			FileLogger.writeLog(TAG, "deleteOneRecordById exception:   e= " + e.getMessage());
		}
		return result;
	}
	
	
	/**
	 * Deletes every row of table tablePrefix + userId whose user_id column equals userId, and
	 * returns the count. Exceptions are swallowed without any log, so -1000 is the only sign of
	 * failure.
	 */
	public static synchronized int deleteByUserId(String userId){
		int result = -1000;
		try{
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			String whereClause=columnUserId+" = ? ";
			String[] whereArgs={userId};
			String tab = tablePrefix + userId;
			result = ChatRecordManager.db.delete(quoteTable(tab), whereClause, whereArgs);
		}catch(Exception e){
		}

		return result;
	}

	/**
	 * True when table tablePrefix + user_id holds at least one row whose user_id column equals
	 * mMsg.getUser_id(). The table comes from the parameter and the matched value from the
	 * message, so the two may differ. Exceptions give false, and the cursor is closed in finally.
	 */
	public static synchronized boolean existsForUser(String user_id,ImMessage mMsg){

		String tab = tablePrefix + user_id;
		Cursor cursor = null;
		try {
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			
			String sql = "select * from " + quoteTable(tab) + " where " + columnUserId + " = ?";
			cursor = ChatRecordManager.db.rawQuery(sql, new String[]{mMsg.getUser_id()});
			while (cursor.moveToNext()) {
				return true;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			
		} finally {
			if (cursor != null){
				cursor.close();
			}
		}
		return false;
	}
	
	/**
	 * Calls updateRecord if a row in the getFaceUrl() table has this message's msg_id, msg_seq and
	 * msg_timestamp, the same match updateRecord uses, and insertRecord otherwise.
	 */
	public static synchronized void saveRecord(ImMessage oMessage){
		Cursor cursor = null;
		try {
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			
			// The cursor stays open while updateRecord or insertRecord runs. Both are synchronized
			// on this class as well, and the lock is re-entrant, so the nested call does not
			// block.
			String sql = "select * from " + quoteTable(oMessage.getFaceUrl()) + " where " + columnMsgId + "=? "
					+ " and " + columnMsgSeq + " =? "
					+ " and " + columnMsgTimestamp + " =? ";
			cursor = ChatRecordManager.db.rawQuery(sql, new String[]{String.valueOf(oMessage.getMsg_id()),
					String.valueOf(oMessage.getMsg_seq()), String.valueOf(oMessage.getServerTime())});
			while (cursor.moveToNext()) {
				updateRecord(oMessage);
				return;
			}
			// This line is reached only when no row matched all three values. If a row has the
			// same msg_id and msg_seq but a different msg_timestamp, insertRecord hits the primary
			// key and returns -1. That result is discarded here, so the stored row stays as it
			// was.
			insertRecord(oMessage);
			
		} catch (Exception e) {
			e.printStackTrace();
			
		} finally {
			if (cursor != null){
				cursor.close();
			}
		}
	}

	
	
	/**
	 * Sets one column to a string on the row keyed by msgId and msgSeq in table tablePrefix +
	 * userId. The update count is only logged, where 0 means no row matched; nothing is returned,
	 * and exceptions are printed and logged.
	 */
	public static synchronized void updateStringColumn(String userId,String  msgId,long msgSeq, String columnName, String value){
		// Starts as the bare userId so the catch block has a name to log even when
		// getWritableDatabase throws before the prefix is added.
		String tab = userId;
		try {
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			tab = tablePrefix + userId;
			ContentValues values = new ContentValues();

			String whereClause = columnMsgId + "=? "
					+ " and " + columnMsgSeq + " =? ";
			String[] whereArgs = {msgId,String.valueOf(msgSeq)};

			// columnName becomes a column identifier in the generated UPDATE, so it must be one of
			// the column constants. An unknown name makes the update throw, and the exception
			// lands in the catch.
			values.put(columnName, value);
			int result = ChatRecordManager.db.update(quoteTable(tab), values, whereClause,
					whereArgs);
			Log.i(TAG, "updataRecord  result = " + result);
			FileLogger.writeLog(TAG, "updataRecord result: + userId = " + tab + " msg id = " + msgId + "msg seq =" + msgSeq
					+ " columnName=" + columnName + " value=" + value + " result=" + result);

		} catch (Exception e) {
			e.printStackTrace();
			FileLogger.writeLog(TAG, "updataRecord exception: + userId = " + tab + " msg id = " + msgId + "msg seq =" + msgSeq);
		}
	}
	
	/**
	 * Same as updateStringColumn but stores a double, for example into the charge column; the
	 * result count is only logged.
	 */
	public static synchronized void updateDoubleColumn(String userId,String  msgId,long msgSeq, String columnName, double value){
		String tab = userId;
		try {
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			tab = tablePrefix + userId;
			ContentValues values = new ContentValues();

			String whereClause = columnMsgId + "=? "
					+ " and " + columnMsgSeq + " =? ";
			String[] whereArgs = {msgId,String.valueOf(msgSeq)};

			values.put(columnName, value);

			int result = ChatRecordManager.db.update(quoteTable(tab), values, whereClause,
					whereArgs);
			Log.i(TAG, "updataRecord  result = " + result);
			FileLogger.writeLog(TAG, "updataRecord2 result: + userId = " + tab + " msg id = " + msgId + "msg seq =" + msgSeq
					+ " columnName=" + columnName + " value=" + value + " result=" + result);

		} catch (Exception e) {
			FileLogger.writeLog(TAG, "updataRecord2 exception: + userId = " + tab + " e= " + e.getMessage() + "msg seq =" + msgSeq);
			e.printStackTrace();
		}
	}	
	/**
	 * In table tablePrefix + userId, sets columnName to value on every row whose peer_read is 0.
	 * Called with columnPeerRead and 1, it turns all those 0 rows to 1 in one statement. Rows
	 * holding NULL are left alone, because NULL = 0 is never true in SQL.
	 */
	public static synchronized void updatePeerReadColumn(String userId, String columnName, int value){
		String tab = userId;
		try {
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			tab = tablePrefix + userId;
			String needTABNAME =tab;
			Logger.d("tabnametest","needTABNAME="+needTABNAME);
			//检测数据表是否存在
			if(ChatRecordManager.getInstance().hasTable(needTABNAME)){
			ContentValues values = new ContentValues();

			String whereClause = columnPeerRead + "=? ";
			String[] whereArgs = {String.valueOf(0)};

			values.put(columnName, value);

			int result = ChatRecordManager.db.update(quoteTable(tab), values, whereClause,
					whereArgs);
			Logger.d("tabnametest","updataRecord  result = " + result);
			}else{
				Logger.d("tabnametest","needTABNAME不存在");
			}

		} catch (Exception e) {
			Logger.d("tabnametest","updataRecord3 exception: + userId = " + tab + " e= " + e.getMessage());
			e.printStackTrace();
		}
	}	
	
	/**
	 * Sets an int column on the row keyed by msgId and msgSeq in table tablePrefix + userId.
	 * Returns the number of rows changed: 1 on a match, 0 on none, or -1000 if an exception was
	 * caught.
	 */
	public static synchronized int updateIntColumn(String userId,String  msgId,long msgSeq, String columnName, int value){
		String tab = userId;
		int result = -1000;
		try {
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			tab = tablePrefix + userId;
			ContentValues values = new ContentValues();

			String whereClause = columnMsgId + "=? "
					+ " and " + columnMsgSeq + " =? ";
			
			String[] whereArgs = {msgId,String.valueOf(msgSeq)};

			values.put(columnName, value);
			
			result = ChatRecordManager.db.update(quoteTable(tab), values, whereClause,
					whereArgs);
			
			Log.i(TAG, "updataRecord  result = " + result + " tableName = " + tab);
			FileLogger.writeLog(TAG, "updataRecord4 result: + userId = " + tab + " columnName = " + columnName + " value =" + value
					+ " result=" + result);
		} catch (Exception e) {
			FileLogger.writeLog(TAG, "updataRecord4 exception: + userId = " + tab + " e= " + e.getMessage());
			e.printStackTrace();
			Log.i(TAG, "updataRecord  error = " + e.toString());
		}
		
		return result;
	}	
	
	/**
	 * Writes an int column and a string column in one UPDATE on the keyed row of tablePrefix +
	 * userId, so both change or neither does. Returns the count or -1000; exceptions are only
	 * printed, with no FileLogger entry.
	 */
	public static synchronized int updateIntAndStringColumns(String userId,String  msgId,long msgSeq, 
			String columnName, int value, String columnName2, String value2){
		int result = -1000;
		try {
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			
			String tab = tablePrefix + userId;
			
			ContentValues values = new ContentValues();

			String whereClause = columnMsgId + "=? "
					+ " and " + columnMsgSeq + " =? ";
			
			String[] whereArgs = {msgId,String.valueOf(msgSeq)};

			values.put(columnName, value);
			values.put(columnName2, value2);
			
			
			result = ChatRecordManager.db.update(quoteTable(tab), values, whereClause,
					whereArgs);
			
			Log.i(TAG, "updataRecord  result = " + result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}	
	
	/**
	 * Like updateIntAndStringColumns but with a third string column, all in one UPDATE. Returns
	 * the count or -1000, and logs each name and value to FileLogger.
	 */
	public static synchronized int updateThreeColumns(String userId,String  msgId,long msgSeq, 
			String columnName, int value, String columnName2, String value2, String columnName3, String value3){
		String tab = userId;
		int result = -1000;
		try {
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			tab = tablePrefix + userId;
			ContentValues values = new ContentValues();

			String whereClause = columnMsgId + "=? "
					+ " and " + columnMsgSeq + " =? ";
			
			String[] whereArgs = {msgId,String.valueOf(msgSeq)};

			values.put(columnName, value);
			values.put(columnName2, value2);
			values.put(columnName3, value3);
			

			result = ChatRecordManager.db.update(quoteTable(tab), values, whereClause,
					whereArgs);
			
			Log.i(TAG, "updataRecord  result = " + result);
			FileLogger.writeLog(TAG, "updataRecord5 result: + userId = " + tab + " columnName1 = " + columnName 
					+ " value1 =" + value +" columnName2 = " + columnName2
					+ " value2 =" + value2 +" columnName3 = " + columnName3
					+ " value3 =" + value3+ " result=" + result);
			
		} catch (Exception e) {
			FileLogger.writeLog(TAG, "updataRecord5 exception: + userId = " + tab + " e= " + e.getMessage());
			e.printStackTrace();
		}
		
		return result;
	}		
	
	
	/**
	 * Passes a null where clause, so every row of tablePrefix + userId gets the value. The count
	 * is discarded and exceptions are only printed.
	 */
	public static synchronized void updateColumnForAllRows(String userId, String columnName, String value){
		try {
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			String tab = tablePrefix + userId;
			ContentValues values = new ContentValues();
			values.put(columnName, value);
			
			ChatRecordManager.db.update(quoteTable(tab), values, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	
	}
	
	/**
	 * Rewrites every mapped column of the row matching msg_id, msg_seq and msg_timestamp in the
	 * table named by getFaceUrl(). The mapping must mirror insertRecord and the readers, or a
	 * value saved here comes back in a different field. When no row matches, nothing is written
	 * and nothing signals it, because the update count is ignored.
	 */
	public static synchronized void updateRecord(ImMessage oMessage){
		try {
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			
			ContentValues values = new ContentValues();

			// The match includes the timestamp as well as the key, so a message whose
			// getServerTime() changed since it was stored updates nothing.
			String whereClause = columnMsgId + "=? "
					+ " and " + columnMsgSeq + " =? "
					+ " and " + columnMsgTimestamp + " =? ";
			String[] whereArgs = {String.valueOf(oMessage.getMsg_id()), String.valueOf(oMessage.getMsg_seq()), String.valueOf(oMessage.getServerTime())};
			
			
			
			values.put(columnId, oMessage.getLocalTime());
			values.put(columnMsgType, oMessage.getLocalPath());
			values.put(columnUserId, oMessage.getUser_id());
			values.put(columnMsgRand, oMessage.getMsg_rand());
			values.put(columnMsgId, oMessage.getMsg_id());
			// msg_id, msg_seq and msg_timestamp are written back with the values they were matched
			// on, so the row keeps its key.
			values.put(columnMsgSeq, oMessage.getMsg_seq());
			values.put(columnMsgTimestamp, oMessage.getServerTime());
			
			values.put(columnSummary, oMessage.getSummary());
			values.put(columnDesrc, oMessage.getDesrc());
			values.put(columnDesrcExt, oMessage.getSourceUrl());
			values.put(columnCharge, oMessage.getDuration());
			values.put(columnStatus, oMessage.getStatus());
			values.put(columnSelf, oMessage.getMsgType());
			values.put(columnRead, oMessage.getReceiveTime());
			values.put(columnPeerRead, oMessage.getSubType());
			
			values.put(columnImageThumbPath, oMessage.getFileName());
			values.put(columnImageLargePath, oMessage.getFileMd5());
			values.put(columnImageLocalPath, oMessage.getFileExt());
			
			values.put(columnVoicePath, oMessage.getThumbPath());
			values.put(columnVoiceDuration, oMessage.getUploadTime());
			
			values.put(columnVideoPreview, oMessage.getFileKey());
			values.put(columnVideoPath, oMessage.getImagePath());
			values.put(columnVideoDuration, oMessage.getVideo_duration());
			
			values.put(columnCustomInt, oMessage.getDirection());
			values.put(columnCustomString, oMessage.getExtraInfo());
			values.put(columnObject, oMessage.getData());
			
			values.put(columnCustomExt1, oMessage.getReadStatus());
			values.put(columnCustomExt2, oMessage.getSendStatus());
			values.put(columnCustomExt3, oMessage.getDownloadStatus());
			values.put(columnCustomExt4, oMessage.getAudioPath());
			values.put(columnCustomExt5, oMessage.getCustomData());
			values.put(columnCustomExt6, oMessage.getRemark());
						
			ChatRecordManager.db.update(quoteTable(oMessage.getFaceUrl()), values, whereClause,
					whereArgs);

		} catch (Exception e) {
			FileLogger.writeLog(TAG, "updataRecord6 exception: "
							+ " e= " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Returns an open cursor over every row of the table named exactly userId, with no prefix and
	 * no ORDER BY. There is no try block, so a missing table throws to the caller, and the caller
	 * owns the cursor and must close it.
	 */
	public static synchronized Cursor queryAllRows(String userId){

		if (ChatRecordManager.db == null) {
			ChatRecordManager.db = ChatRecordManager.dbHelper
					.getWritableDatabase();
		}

		String sql = "SELECT * FROM " + quoteTable(userId)
				;
		
		return ChatRecordManager.db.rawQuery(sql, null);
	}
	

	/**
	 * Counts the rows of the table named exactly userId by loading them all and calling getCount.
	 * Any failure, including a missing table, is swallowed and returns 0, the same result as an
	 * empty table.
	 */
	public static synchronized long countRecords(String userId) {

		long count = 0;

		Cursor cursor = null;
		try {
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}

			String sql = "SELECT * FROM " + quoteTable(userId);

			cursor = ChatRecordManager.db.rawQuery(sql, null);
			if (cursor != null) {
				count = cursor.getCount();
			}

		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}

		return count;
	}
	
	/**
	 * Returns a message from table tablePrefix + userId with only msg_id, msg_rand and msg_seq
	 * filled. Returns null when the table is empty or the query fails.
	 */
	public static synchronized ImMessage getFirstMessage(String userId){
		String tableName = "";
		ImMessage imMsg = null;
		Cursor cursor = null;
		try {
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			tableName = tablePrefix + userId;

			// There is no ORDER BY, so LIMIT 1 returns whichever row SQLite's scan produces first,
			// not the one with the lowest timestamp.
			String sql = "SELECT * FROM " + quoteTable(tableName) + " limit 1";
			cursor = ChatRecordManager.db.rawQuery(sql, null);
			
			while (cursor.moveToNext()) {
				imMsg = new ImMessage();
				imMsg.setMsg_id(cursor.getString(cursor.getColumnIndex(columnMsgId)));
				imMsg.setMsg_rand(cursor.getLong(cursor.getColumnIndex(columnMsgRand)));
				imMsg.setMsg_seq(cursor.getLong(cursor.getColumnIndex(columnMsgSeq)));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			
		} finally {
			if (cursor != null){
				cursor.close();
			}
		}
		
		return imMsg;
	}
	
	/**
	 * Loads every row of table tablePrefix + userId, with no ORDER BY, into full ImMessage objects
	 * using the shared column mapping. If an exception occurs, the rows read so far are returned,
	 * so the list can be partial; the cursor is closed in finally.
	 */
	public static synchronized List<ImMessage> getAllMessages(
			String userId) {

		String tableName = "";
		long lastTime = 0;
		List<ImMessage> list = new ArrayList<ImMessage>();
		Cursor cursor = null;
		try {
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			tableName = tablePrefix + userId;

			String sql = "SELECT * FROM " + quoteTable(tableName);
			cursor = ChatRecordManager.db.rawQuery(sql, null);

			while (cursor.moveToNext()) {
				ImMessage imMsg = new ImMessage();
				
				imMsg.setLocalTime(cursor.getLong(cursor.getColumnIndex(columnId)));
				imMsg.setLocalPath(cursor.getString(cursor.getColumnIndex(columnMsgType)));
				imMsg.setUser_id(cursor.getString(cursor.getColumnIndex(columnUserId)));
				imMsg.setMsg_id(cursor.getString(cursor.getColumnIndex(columnMsgId)));
				imMsg.setMsg_rand(cursor.getLong(cursor.getColumnIndex(columnMsgRand)));
				imMsg.setMsg_seq(cursor.getLong(cursor.getColumnIndex(columnMsgSeq)));
				
				// The stored timestamp becomes the server time, and together with the previous
				// row's value it is passed to updateExpired.
				long shouldExpireTime = cursor.getLong(cursor.getColumnIndex(columnMsgTimestamp));
				imMsg.setServerTime(shouldExpireTime);
				
				imMsg.setSummary(cursor.getString(cursor.getColumnIndex(columnSummary)));
				imMsg.setDesrc(cursor.getString(cursor.getColumnIndex(columnDesrc)));
				imMsg.setSourceUrl(cursor.getString(cursor.getColumnIndex(columnDesrcExt)));
				imMsg.setDuration(cursor.getDouble(cursor.getColumnIndex(columnCharge)));
				imMsg.setStatus(cursor.getInt(cursor.getColumnIndex(columnStatus)));
				imMsg.setMsgType(cursor.getInt(cursor.getColumnIndex(columnSelf)));
				imMsg.setReceiveTime(cursor.getInt(cursor.getColumnIndex(columnRead)));
				imMsg.setSubType(cursor.getInt(cursor.getColumnIndex(columnPeerRead)));
				
				imMsg.setFileName(cursor.getString(cursor.getColumnIndex(columnImageThumbPath)));
				imMsg.setFileMd5(cursor.getString(cursor.getColumnIndex(columnImageLargePath)));
				imMsg.setFileExt(cursor.getString(cursor.getColumnIndex(columnImageLocalPath)));
				
				imMsg.setThumbPath(cursor.getString(cursor.getColumnIndex(columnVoicePath)));
				imMsg.setUploadTime(cursor.getLong(cursor.getColumnIndex(columnVoiceDuration)));
				
				imMsg.setFileKey(cursor.getString(cursor.getColumnIndex(columnVideoPreview)));
				imMsg.setImagePath(cursor.getString(cursor.getColumnIndex(columnVideoPath)));
				imMsg.setVideo_duration(cursor.getLong(cursor.getColumnIndex(columnVideoDuration)));

				imMsg.setDirection(cursor.getInt(cursor.getColumnIndex(columnCustomInt)));
				imMsg.setExtraInfo(cursor.getString(cursor.getColumnIndex(columnCustomString)));
				imMsg.setData(cursor.getBlob(cursor.getColumnIndex(columnObject)));
				
				imMsg.setReadStatus(cursor.getInt(cursor.getColumnIndex(columnCustomExt1)));
				imMsg.setSendStatus(cursor.getInt(cursor.getColumnIndex(columnCustomExt2)));
				imMsg.setDownloadStatus(cursor.getInt(cursor.getColumnIndex(columnCustomExt3)));
				imMsg.setAudioPath(cursor.getString(cursor.getColumnIndex(columnCustomExt4)));
				imMsg.setCustomData(cursor.getString(cursor.getColumnIndex(columnCustomExt5)));
				imMsg.setRemark(cursor.getString(cursor.getColumnIndex(columnCustomExt6)));
				
				// lastTime is the timestamp of the row read just before, or 0 for the first row.
				// With rows stamped 100 and 160, the calls are updateExpired(0, 100) and then
				// updateExpired(100, 160).
				imMsg.updateExpired(lastTime, shouldExpireTime);

				Log.i(TAG, "status = " + cursor.getInt(cursor.getColumnIndex(columnStatus)));
				list.add(imMsg);
				lastTime = shouldExpireTime;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}

		}

		return list;
	}
	
	
	/**
	 * Returns up to count rows of the table named exactly userId, newest msg_timestamp first, with
	 * every mapped field set. Deleted rows are included. If an exception occurs, the list holds
	 * the rows read so far.
	 */
	public static synchronized List<ImMessage> getRecentMessages(
			String userId, int count) {

		String tableName = "";
		long lastTime = 0;
		List<ImMessage> list = new ArrayList<ImMessage>();
		Cursor cursor = null;
		int seq = -1;
		try {
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			tableName = userId;

			// count is joined into the SQL text. A count of 0 yields no rows, and SQLite treats a
			// negative LIMIT as no limit.
			String sql = "SELECT * FROM " + quoteTable(tableName) + " order by msg_timestamp desc limit " + count;
			cursor = ChatRecordManager.db.rawQuery(sql, null);

			while (cursor.moveToNext()) {
				// seq is the 0-based index of the current row in the result.
				seq ++;
				ImMessage imMsg = new ImMessage();
				
				imMsg.setLocalTime(cursor.getLong(cursor.getColumnIndex(columnId)));
				imMsg.setLocalPath(cursor.getString(cursor.getColumnIndex(columnMsgType)));
				imMsg.setUser_id(cursor.getString(cursor.getColumnIndex(columnUserId)));
				imMsg.setMsg_id(cursor.getString(cursor.getColumnIndex(columnMsgId)));
				imMsg.setMsg_rand(cursor.getLong(cursor.getColumnIndex(columnMsgRand)));
				imMsg.setMsg_seq(cursor.getLong(cursor.getColumnIndex(columnMsgSeq)));
				
				long shouldExpireTime = cursor.getLong(cursor.getColumnIndex(columnMsgTimestamp));
				imMsg.setServerTime(shouldExpireTime);
				
				imMsg.setSummary(cursor.getString(cursor.getColumnIndex(columnSummary)));
				imMsg.setDesrc(cursor.getString(cursor.getColumnIndex(columnDesrc)));
				imMsg.setSourceUrl(cursor.getString(cursor.getColumnIndex(columnDesrcExt)));
				imMsg.setDuration(cursor.getDouble(cursor.getColumnIndex(columnCharge)));
				imMsg.setStatus(cursor.getInt(cursor.getColumnIndex(columnStatus)));
				imMsg.setMsgType(cursor.getInt(cursor.getColumnIndex(columnSelf)));
				imMsg.setReceiveTime(cursor.getInt(cursor.getColumnIndex(columnRead)));
				imMsg.setSubType(cursor.getInt(cursor.getColumnIndex(columnPeerRead)));
				
				imMsg.setFileName(cursor.getString(cursor.getColumnIndex(columnImageThumbPath)));
				imMsg.setFileMd5(cursor.getString(cursor.getColumnIndex(columnImageLargePath)));
				imMsg.setFileExt(cursor.getString(cursor.getColumnIndex(columnImageLocalPath)));
				
				imMsg.setThumbPath(cursor.getString(cursor.getColumnIndex(columnVoicePath)));
				imMsg.setUploadTime(cursor.getLong(cursor.getColumnIndex(columnVoiceDuration)));
				
				imMsg.setFileKey(cursor.getString(cursor.getColumnIndex(columnVideoPreview)));
				imMsg.setImagePath(cursor.getString(cursor.getColumnIndex(columnVideoPath)));
				imMsg.setVideo_duration(cursor.getLong(cursor.getColumnIndex(columnVideoDuration)));

				imMsg.setDirection(cursor.getInt(cursor.getColumnIndex(columnCustomInt)));
				imMsg.setExtraInfo(cursor.getString(cursor.getColumnIndex(columnCustomString)));
				imMsg.setData(cursor.getBlob(cursor.getColumnIndex(columnObject)));
				
				imMsg.setReadStatus(cursor.getInt(cursor.getColumnIndex(columnCustomExt1)));
				imMsg.setSendStatus(cursor.getInt(cursor.getColumnIndex(columnCustomExt2)));
				imMsg.setDownloadStatus(cursor.getInt(cursor.getColumnIndex(columnCustomExt3)));
				imMsg.setAudioPath(cursor.getString(cursor.getColumnIndex(columnCustomExt4)));
				imMsg.setCustomData(cursor.getString(cursor.getColumnIndex(columnCustomExt5)));
				imMsg.setRemark(cursor.getString(cursor.getColumnIndex(columnCustomExt6)));

				// Only the row at index count - 1 gets the fixed arguments 500 and 0. With count
				// 20 and 20 rows, rows 0 to 18 get the timestamp of the newer row read just before
				// (0 for row 0), and row 19 gets (500, 0). With only 12 rows, no row gets the
				// fixed pair.
				if (seq == (count - 1)) {
					imMsg.updateExpired(500, 0);
				} else {
					imMsg.updateExpired(lastTime, shouldExpireTime);
				}
				
				
				Log.i(TAG, "timestamp = " + shouldExpireTime);
				list.add(imMsg);
				lastTime = shouldExpireTime;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}

		}

		return list;
	}
	
	/**
	 * Returns the newest non-deleted message, by msg_timestamp, from the table named exactly
	 * userId. An empty result returns null, but an exception returns the blank ImMessage created
	 * at the start, so callers must handle both null and an empty object.
	 */
	public static synchronized ImMessage getLatestMessage(String userId) {

		String tableName = "";
		ImMessage imMsg = new ImMessage();
		Cursor cursor = null;
		try {
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			tableName = userId;

			String sql = "SELECT * FROM " + quoteTable(tableName) +  " where " + columnStatus + " !=? " +" order by msg_timestamp desc limit 1";
			String[] arr = {String.valueOf(MessageStatus.STATUS_DELETED)};
			cursor = ChatRecordManager.db.rawQuery(sql, arr);
			// LIMIT 1 makes the loop run at most once. With zero rows the else branch returns
			// null, and finally still closes the cursor.
			if (cursor.getCount()>0){
				while (cursor.moveToNext()) {
					
					imMsg.setLocalTime(cursor.getLong(cursor.getColumnIndex(columnId)));
					imMsg.setLocalPath(cursor.getString(cursor.getColumnIndex(columnMsgType)));
					imMsg.setUser_id(cursor.getString(cursor.getColumnIndex(columnUserId)));
					imMsg.setMsg_id(cursor.getString(cursor.getColumnIndex(columnMsgId)));
					imMsg.setMsg_rand(cursor.getLong(cursor.getColumnIndex(columnMsgRand)));
					imMsg.setMsg_seq(cursor.getLong(cursor.getColumnIndex(columnMsgSeq)));
					imMsg.setServerTime(cursor.getLong(cursor.getColumnIndex(columnMsgTimestamp)));
					
					imMsg.setSummary(cursor.getString(cursor.getColumnIndex(columnSummary)));
					imMsg.setDesrc(cursor.getString(cursor.getColumnIndex(columnDesrc)));
					imMsg.setSourceUrl(cursor.getString(cursor.getColumnIndex(columnDesrcExt)));
					imMsg.setDuration(cursor.getDouble(cursor.getColumnIndex(columnCharge)));
					imMsg.setStatus(cursor.getInt(cursor.getColumnIndex(columnStatus)));
					imMsg.setMsgType(cursor.getInt(cursor.getColumnIndex(columnSelf)));
					imMsg.setReceiveTime(cursor.getInt(cursor.getColumnIndex(columnRead)));
					imMsg.setSubType(cursor.getInt(cursor.getColumnIndex(columnPeerRead)));
					
					imMsg.setFileName(cursor.getString(cursor.getColumnIndex(columnImageThumbPath)));
					imMsg.setFileMd5(cursor.getString(cursor.getColumnIndex(columnImageLargePath)));
					imMsg.setFileExt(cursor.getString(cursor.getColumnIndex(columnImageLocalPath)));
					
					imMsg.setThumbPath(cursor.getString(cursor.getColumnIndex(columnVoicePath)));
					imMsg.setUploadTime(cursor.getLong(cursor.getColumnIndex(columnVoiceDuration)));
					
					imMsg.setFileKey(cursor.getString(cursor.getColumnIndex(columnVideoPreview)));
					imMsg.setImagePath(cursor.getString(cursor.getColumnIndex(columnVideoPath)));
					imMsg.setVideo_duration(cursor.getLong(cursor.getColumnIndex(columnVideoDuration)));

					imMsg.setDirection(cursor.getInt(cursor.getColumnIndex(columnCustomInt)));
					imMsg.setExtraInfo(cursor.getString(cursor.getColumnIndex(columnCustomString)));
					imMsg.setData(cursor.getBlob(cursor.getColumnIndex(columnObject)));
					
					imMsg.setReadStatus(cursor.getInt(cursor.getColumnIndex(columnCustomExt1)));
					imMsg.setSendStatus(cursor.getInt(cursor.getColumnIndex(columnCustomExt2)));
					imMsg.setDownloadStatus(cursor.getInt(cursor.getColumnIndex(columnCustomExt3)));
					imMsg.setAudioPath(cursor.getString(cursor.getColumnIndex(columnCustomExt4)));
					imMsg.setCustomData(cursor.getString(cursor.getColumnIndex(columnCustomExt5)));
					imMsg.setRemark(cursor.getString(cursor.getColumnIndex(columnCustomExt6)));
	
				}
			}else{
				return null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}

		}

		return imMsg;
	
	}

	/**
	 * Returns the msg_seq of the row with the newest msg_timestamp in the table named exactly
	 * userId, counting deleted rows too. Returns 0 when the table is empty or the query fails, so
	 * 0 cannot tell those cases from a stored seq of 0.
	 */
	public static synchronized long getLatestSeq(String userId){
		long seq = 0;
		Cursor cursor = null;
		try {
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			String tableName = userId;

			String sql = "SELECT * FROM " + quoteTable(tableName) + " order by msg_timestamp desc limit 1";
			cursor = ChatRecordManager.db.rawQuery(sql, null);
			
			while (cursor.moveToNext()) {
				seq = cursor.getLong(cursor.getColumnIndex(columnMsgSeq));
				Logger.d("MESSAGETEST","客户端消息seq为："+cursor.getLong(cursor.getColumnIndex(columnMsgSeq)));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			
		} finally {
			if (cursor != null){
				cursor.close();
			}
		}
		return seq;
	}
	

	/**
	 * Returns one page of the table named exactly userId, newest msg_timestamp first: it skips
	 * offset rows, reads up to pageSize rows, then drops rows whose status is STATUS_DELETED.
	 */
	public static synchronized List<ImMessage> getOlderMessages(
			String userId, int offset) {

		String tableName = "";
		List<ImMessage> list = new ArrayList<ImMessage>();
		Cursor cursor = null;
		try {
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			tableName = userId;

			// In SQLite, LIMIT a , b means skip a rows and return at most b. With offset 20 and
			// pageSize 20, the query reads rows 21 to 40 by recency.
			String sql = "SELECT * FROM " + quoteTable(tableName) + " order by msg_timestamp desc limit " + offset +" , " + pageSize;
			cursor = ChatRecordManager.db.rawQuery(sql, null);

			while (cursor.moveToNext()) {
				ImMessage imMsg = new ImMessage();
				
				imMsg.setLocalTime(cursor.getLong(cursor.getColumnIndex(columnId)));
				imMsg.setLocalPath(cursor.getString(cursor.getColumnIndex(columnMsgType)));
				imMsg.setUser_id(cursor.getString(cursor.getColumnIndex(columnUserId)));
				imMsg.setMsg_id(cursor.getString(cursor.getColumnIndex(columnMsgId)));
				imMsg.setMsg_rand(cursor.getLong(cursor.getColumnIndex(columnMsgRand)));
				imMsg.setMsg_seq(cursor.getLong(cursor.getColumnIndex(columnMsgSeq)));
				imMsg.setServerTime(cursor.getLong(cursor.getColumnIndex(columnMsgTimestamp)));
				
				imMsg.setSummary(cursor.getString(cursor.getColumnIndex(columnSummary)));
				imMsg.setDesrc(cursor.getString(cursor.getColumnIndex(columnDesrc)));
				imMsg.setSourceUrl(cursor.getString(cursor.getColumnIndex(columnDesrcExt)));
				imMsg.setDuration(cursor.getDouble(cursor.getColumnIndex(columnCharge)));
				imMsg.setStatus(cursor.getInt(cursor.getColumnIndex(columnStatus)));
				imMsg.setMsgType(cursor.getInt(cursor.getColumnIndex(columnSelf)));
				imMsg.setReceiveTime(cursor.getInt(cursor.getColumnIndex(columnRead)));
				imMsg.setSubType(cursor.getInt(cursor.getColumnIndex(columnPeerRead)));
				
				imMsg.setFileName(cursor.getString(cursor.getColumnIndex(columnImageThumbPath)));
				imMsg.setFileMd5(cursor.getString(cursor.getColumnIndex(columnImageLargePath)));
				imMsg.setFileExt(cursor.getString(cursor.getColumnIndex(columnImageLocalPath)));
				
				imMsg.setThumbPath(cursor.getString(cursor.getColumnIndex(columnVoicePath)));
				imMsg.setUploadTime(cursor.getLong(cursor.getColumnIndex(columnVoiceDuration)));
				
				imMsg.setFileKey(cursor.getString(cursor.getColumnIndex(columnVideoPreview)));
				imMsg.setImagePath(cursor.getString(cursor.getColumnIndex(columnVideoPath)));
				imMsg.setVideo_duration(cursor.getLong(cursor.getColumnIndex(columnVideoDuration)));

				imMsg.setDirection(cursor.getInt(cursor.getColumnIndex(columnCustomInt)));
				imMsg.setExtraInfo(cursor.getString(cursor.getColumnIndex(columnCustomString)));
				imMsg.setData(cursor.getBlob(cursor.getColumnIndex(columnObject)));
				
				imMsg.setReadStatus(cursor.getInt(cursor.getColumnIndex(columnCustomExt1)));
				imMsg.setSendStatus(cursor.getInt(cursor.getColumnIndex(columnCustomExt2)));
				imMsg.setDownloadStatus(cursor.getInt(cursor.getColumnIndex(columnCustomExt3)));
				imMsg.setAudioPath(cursor.getString(cursor.getColumnIndex(columnCustomExt4)));
				imMsg.setCustomData(cursor.getString(cursor.getColumnIndex(columnCustomExt5)));
				imMsg.setRemark(cursor.getString(cursor.getColumnIndex(columnCustomExt6)));
				
				
				// The filter runs after paging, so the offset counts deleted rows and a page can
				// come back short. If 3 of those 20 rows are deleted, 17 messages are returned,
				// and advancing the next offset by the list size instead of pageSize would re-read
				// rows.
				if (cursor.getInt(cursor.getColumnIndex(columnStatus)) != MessageStatus.STATUS_DELETED) {
					list.add(imMsg);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}

		}

		return list;
	}
	
	//获取数据库消息
	public static synchronized List<ImMessage> getMessagesInRange(
			String userId, int fromIndex, int len) {

		String tableName = "";
		List<ImMessage> list = new ArrayList<ImMessage>();
		Cursor cursor = null;
		try {
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			tableName = userId;

			// Same paging and deleted-row filtering as getOlderMessages, but the page length is
			// len instead of pageSize. fromIndex 0 and len 50 read the 50 newest rows, and fewer
			// than 50 come back if any of them are deleted.
			String sql = "SELECT * FROM " + quoteTable(tableName) + " order by msg_timestamp desc limit " + fromIndex +" , " + len;
			cursor = ChatRecordManager.db.rawQuery(sql, null);

			while (cursor.moveToNext()) {
				ImMessage imMsg = new ImMessage();
				
				imMsg.setLocalTime(cursor.getLong(cursor.getColumnIndex(columnId)));
				imMsg.setLocalPath(cursor.getString(cursor.getColumnIndex(columnMsgType)));
				imMsg.setUser_id(cursor.getString(cursor.getColumnIndex(columnUserId)));
				imMsg.setMsg_id(cursor.getString(cursor.getColumnIndex(columnMsgId)));
				imMsg.setMsg_rand(cursor.getLong(cursor.getColumnIndex(columnMsgRand)));
				imMsg.setMsg_seq(cursor.getLong(cursor.getColumnIndex(columnMsgSeq)));
				imMsg.setServerTime(cursor.getLong(cursor.getColumnIndex(columnMsgTimestamp)));
				
				imMsg.setSummary(cursor.getString(cursor.getColumnIndex(columnSummary)));
				imMsg.setDesrc(cursor.getString(cursor.getColumnIndex(columnDesrc)));
				imMsg.setSourceUrl(cursor.getString(cursor.getColumnIndex(columnDesrcExt)));
				imMsg.setDuration(cursor.getDouble(cursor.getColumnIndex(columnCharge)));
				imMsg.setStatus(cursor.getInt(cursor.getColumnIndex(columnStatus)));
				imMsg.setMsgType(cursor.getInt(cursor.getColumnIndex(columnSelf)));
				imMsg.setReceiveTime(cursor.getInt(cursor.getColumnIndex(columnRead)));
				imMsg.setSubType(cursor.getInt(cursor.getColumnIndex(columnPeerRead)));
				
				imMsg.setFileName(cursor.getString(cursor.getColumnIndex(columnImageThumbPath)));
				imMsg.setFileMd5(cursor.getString(cursor.getColumnIndex(columnImageLargePath)));
				imMsg.setFileExt(cursor.getString(cursor.getColumnIndex(columnImageLocalPath)));
				
				imMsg.setThumbPath(cursor.getString(cursor.getColumnIndex(columnVoicePath)));
				imMsg.setUploadTime(cursor.getLong(cursor.getColumnIndex(columnVoiceDuration)));
				
				imMsg.setFileKey(cursor.getString(cursor.getColumnIndex(columnVideoPreview)));
				imMsg.setImagePath(cursor.getString(cursor.getColumnIndex(columnVideoPath)));
				imMsg.setVideo_duration(cursor.getLong(cursor.getColumnIndex(columnVideoDuration)));

				imMsg.setDirection(cursor.getInt(cursor.getColumnIndex(columnCustomInt)));
				imMsg.setExtraInfo(cursor.getString(cursor.getColumnIndex(columnCustomString)));
				imMsg.setData(cursor.getBlob(cursor.getColumnIndex(columnObject)));
				
				imMsg.setReadStatus(cursor.getInt(cursor.getColumnIndex(columnCustomExt1)));
				imMsg.setSendStatus(cursor.getInt(cursor.getColumnIndex(columnCustomExt2)));
				imMsg.setDownloadStatus(cursor.getInt(cursor.getColumnIndex(columnCustomExt3)));
				imMsg.setAudioPath(cursor.getString(cursor.getColumnIndex(columnCustomExt4)));
				imMsg.setCustomData(cursor.getString(cursor.getColumnIndex(columnCustomExt5)));
				imMsg.setRemark(cursor.getString(cursor.getColumnIndex(columnCustomExt6)));
				
				
				if (cursor.getInt(cursor.getColumnIndex(columnStatus)) != MessageStatus.STATUS_DELETED) {
					list.add(imMsg);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}

		}

		return list;
	}
	

	/**
	 * Scans table tablePrefix + userId newest first for the first row with self 1, status 2 and a
	 * msg_type other than MessageType.TYPE_CUSTOM. It then returns desrc_ext of the row just
	 * before that one in the cursor, which is the next newer row. Returns null when no row
	 * qualifies, when the match is the newest row, or on any exception.
	 */
	public static synchronized String findPreviousDescExt(String userId) {

		String descExt = null; 
		String tableName = tablePrefix + userId;
		Cursor cursor = null;
		try 
		{
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			// Every row is fetched, newest first, because the scan stops at the first qualifying
			// row and may need to step back one row.
			String sql = "SELECT * FROM " + quoteTable(tableName) + " order by msg_timestamp desc";
			cursor = ChatRecordManager.db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				int selfMsg = cursor.getInt(cursor.getColumnIndex(columnSelf));
				int status = cursor.getInt(cursor.getColumnIndex(columnStatus));
				// A null msg_type makes the equals call below throw, and the catch then returns
				// null even if later rows would qualify.
				String msgType = cursor.getString(cursor.getColumnIndex(columnMsgType));
				//find out the latest sent msg from chat message table
				if (selfMsg != 1 || status != 2
						|| msgType.equals(MessageType.TYPE_CUSTOM))
					continue;
				
				// Stepping back reads the newer neighbour. The first row has no newer neighbour,
				// so descExt stays null.
				if (!(cursor.isFirst())) {
					cursor.moveToPrevious();
					descExt = cursor.getString(cursor.getColumnIndex(columnDesrcExt));
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return descExt;
	}
	// get the latest dext_ext data, and replace it
	public static synchronized String resetChargeRecord(String userId) {

		// resetChargeRecord runs the same scan as findPreviousDescExt and reads desrc_ext, msg_id
		// and msg_seq from the chosen row. It then overwrites that row's desrc_ext with "reset"
		// and returns the value it held before. It returns null when no row qualifies, when the
		// chosen desrc_ext is null, or on an exception, and in each of those cases no update runs.
		String descExt = null;
		String tab = tablePrefix + userId;
		String msgId = "";
		long msgSeq = 0;
		Cursor cursor = null;
		try {
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();

			}

			String sql = "SELECT * FROM " + quoteTable(tab) + " order by msg_timestamp desc";
			cursor = ChatRecordManager.db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				int selfMsg = cursor.getInt(cursor.getColumnIndex(columnSelf));
				int status = cursor.getInt(cursor.getColumnIndex(columnStatus));
				String msgType = cursor.getString(cursor.getColumnIndex(columnMsgType));
				//find out the latest sent msg from chat message table
				if (selfMsg != 1 || status != 2
						|| msgType.equals(MessageType.TYPE_CUSTOM))
					continue;
				
				// Unlike findPreviousDescExt, a match on the newest row is kept, so the chosen row
				// is the match itself. Otherwise the chosen row is the next newer row.
				if (!cursor.isFirst()) {
					cursor.moveToPrevious();
				}
				descExt = cursor.getString(cursor.getColumnIndex(columnDesrcExt));
				msgId = cursor.getString(cursor.getColumnIndex(columnMsgId));
				msgSeq = cursor.getLong(cursor.getColumnIndex(columnMsgSeq));
				
				Log.i(TAG, "resetChargeRecord find userId  =  " + userId);
				break;

			}
		} catch (Exception e) {
			e.printStackTrace();
			// Clearing descExt here stops the update below from running after a failed scan.
			descExt = null;
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}

		// The update runs after the cursor is closed. updateStringColumn adds tablePrefix to
		// userId itself, so it reaches the same table that was scanned above.
		if (descExt != null){
			updateStringColumn(userId, msgId, msgSeq, columnDesrcExt, "reset");
		}
		return descExt;
	}

	/**
	 * Deletes every row of table tablePrefix + userId but keeps the table and its schema; all
	 * exceptions are silently discarded.
	 */
	public static synchronized void clearTable(String userId) {
		try {
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			String tab = tablePrefix + userId;
			ChatRecordManager.db.delete(quoteTable(tab), null, null);
		} catch (Exception e) {

		}
	}
	
	/**
	 * Drops the table named exactly userId, with no prefix, unlike clearTable. IF EXISTS makes a
	 * missing table a no-op, and other exceptions are silently discarded.
	 */
	public static synchronized void dropTable(String userId) {
		try {
			if (ChatRecordManager.db == null) {
				ChatRecordManager.db = ChatRecordManager.dbHelper
						.getWritableDatabase();
			}
			ChatRecordManager.db.execSQL("DROP TABLE IF EXISTS " + quoteTable(userId));
		} catch (Exception e) {

		}
	}
}
