/*
 * Stores crash records in the CrashError table of an SQLite database and tracks whether each has
 * been posted through the ispost column. One helper is shared through getMonitorDbInstance;
 * insertMusicError adds rows with ispost 0, listUncommitted reads those rows back as
 * LogreportErrorBean objects, and updateTocommitted sets ispost to 1 for given ids in a
 * transaction so they drop out of later listings. dropTable deletes all rows, and onUpgrade drops
 * and recreates the table, discarding stored records.
 */
package valledor.framework.logreport.monitor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import valledor.framework.logreport.monitor.bean.LogreportErrorBean;

/**
 * 崩溃错误日志的DB实现
 * 
 * 崩溃错误的记录表CrashError
 * 
 */
public class MonitorDb extends SQLiteOpenHelper {
    private final String TAG = "MonitorDb";
    private static MonitorDb monitorDb;
    /**
     * Raising this runs onUpgrade on existing installs, which drops the table and its data.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "saf_framework_logreport.db";
    private final String TABLE_NAME_CRASH_ERROR = "CrashError";
    public static final String MUSICDOWNERROR_ID = "_id";
    public static final String ERRORCODE = "errorCode";
    public static final String PHONENUMBER = "PhoneNumber";
    public static final String MUSICDOWNERROR_NOWDATE = "MusicDownError_NowDate";
    public static final String CRASHLOG = "CrashLog";
    public static final String IS_POST ="ispost";
    /**
     * Created on first call; later calls ignore their context and return that same helper.
     */
    public static MonitorDb getMonitorDbInstance(Context context) {
        if (monitorDb == null) {
            monitorDb = new MonitorDb(context);
        }
        return monitorDb;
    }

    private MonitorDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs "select * from CrashError where ispost = <flag>" and maps each row into a bean, with
     * the integer _id turned into a String. Returns an empty list when nothing matches; the cursor
     * is closed in finally.
     */
    private List<LogreportErrorBean> list(int flag) {
        List<LogreportErrorBean> list = new ArrayList<LogreportErrorBean>();
        SQLiteDatabase db = this.getReadableDatabase();
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append(TABLE_NAME_CRASH_ERROR)
                .append(" where ").append(IS_POST).append(" = ").append(flag);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql.toString(), null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String errorCode = cursor.getString(cursor
                            .getColumnIndexOrThrow(ERRORCODE));
                    String phoneNumber = cursor.getString(cursor
                            .getColumnIndexOrThrow(PHONENUMBER));
                    String crashLog = cursor.getString(cursor
                            .getColumnIndexOrThrow(CRASHLOG));
                    String now = cursor.getString(cursor
                            .getColumnIndexOrThrow(MUSICDOWNERROR_NOWDATE));

                    int id = cursor.getInt(cursor
                            .getColumnIndexOrThrow(MUSICDOWNERROR_ID));
                    LogreportErrorBean bean = new LogreportErrorBean();
                    // setId and setErrorCode skip null, so a NULL errorCode column leaves the
                    // bean's "" in place; the other three setters store NULL columns as null.
                    bean.setId(String.valueOf(id));
                    bean.setErrorCode(errorCode);
                    bean.setCrashLog(crashLog);
                    bean.setPhoneNumber(phoneNumber);
                    bean.setTimeStamp(now);

                    list.add(bean);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Joins values with commas and drops the trailing one, e.g. (3, 7, 9) gives "3,7,9". At least
     * one value is needed: with none, deleteCharAt(-1) throws StringIndexOutOfBoundsException, and
     * a null element fails on unboxing.
     */
    public String buildIn(Integer... v) {
        StringBuffer sb = new StringBuffer();
        for (int a : v) {
            sb.append(a).append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    // 清空表中所有记录
    public void dropTable() {
        // Deletes every row but keeps the table; failures are printed and logged, not thrown.
        try {
            SQLiteDatabase mdb = getWritableDatabase();
            mdb.delete(TABLE_NAME_CRASH_ERROR, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "dropTable() error!");
        }
    }

    public void insertMusicError(LogreportErrorBean mss) {
        try {
            // _id is assigned by autoincrement and ispost is always written as 0, so the bean's id
            // and isPost are not stored. Exceptions are caught and logged, not passed to the
            // caller.
            SQLiteDatabase mdb = getWritableDatabase();// 得到可写的数据库
            ContentValues values = new ContentValues();
            values.put(ERRORCODE, mss.getErrorCode());
            values.put(MUSICDOWNERROR_NOWDATE, mss.getTimeStamp());
            values.put(PHONENUMBER, mss.getPhoneNumber());
            values.put(CRASHLOG, mss.getCrashLog());
            values.put(IS_POST, 0);
            mdb.insert(TABLE_NAME_CRASH_ERROR, null, values);
            Log.v(TAG, "DB inserting success");
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "insertMusicError() error!");
        }
    }

    public List<LogreportErrorBean> listUncommitted() {
        return list(0);
    }

    /**
     * Called by SQLiteOpenHelper when the database file is first created; a failure here is only
     * logged, and the table is then not created.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("create table ").append(TABLE_NAME_CRASH_ERROR)
                    .append("(").append(MUSICDOWNERROR_ID)
                    .append(" INTEGER primary key autoincrement,");
            sql.append(ERRORCODE).append(" varchar(10),");
            sql.append(PHONENUMBER).append(" varchar(20),");
            sql.append(CRASHLOG).append(" text,");
            sql.append(MUSICDOWNERROR_NOWDATE).append(" varchar(50),");
            sql.append(IS_POST).append(" int");
            sql.append(");");
            db.execSQL(sql.toString());
            Log.v(TAG, "create Table Success!");
        } catch (Exception e) {
            Log.v(TAG, "create Table Failed!");
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists " + TABLE_NAME_CRASH_ERROR);
        onCreate(db);
    }

    // 修改ispost为传值参数

    public void update(int value, Integer... id) {
        // The value is bound as a parameter while the ids are written into the IN list via
        // buildIn. If anything throws before setTransactionSuccessful, endTransaction rolls back
        // and the exception reaches the caller.
        SQLiteDatabase mdb = getWritableDatabase();
        mdb.beginTransaction();
        try {
            String params = buildIn(id);
            Log.e(TAG, "params-->" + params);
            StringBuilder sb = new StringBuilder();
            sb.append("update ").append(TABLE_NAME_CRASH_ERROR).append(" set ")
                    .append(IS_POST).append(" = ?");
            sb.append(" where ").append(MUSICDOWNERROR_ID).append(" in (")
                    .append(params).append(")");
            mdb.execSQL(sb.toString(), new Object[] { value });
            mdb.setTransactionSuccessful();
        } finally {
            mdb.endTransaction();
        }
    }

    /**
     * Marks the given ids as posted (ispost 1), so listUncommitted no longer returns them.
     */
    public void updateTocommitted(Integer... id) {
        update(1, id);
    }
}
