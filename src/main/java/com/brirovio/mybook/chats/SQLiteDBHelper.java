package com.brirovio.mybook.chats;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brirovio.mybook.chats.utils.Constants;

/**
 * The app's chat database (name and version from Constants.DB), one helper for the whole app.
 * getInstance takes no Context, so init(Context) must have run first in the process: ChatService
 * calls it in onCreate, and so must whatever touches the database before the service starts.
 */
public class SQLiteDBHelper extends SQLiteOpenHelper {

    /**
     * Null until init has run; getInstance returns it unchecked.
     */
    private static SQLiteDBHelper instance;

    /**
     * chatId is the INTEGER PRIMARY KEY, so inserting a message whose chatId is already stored
     * conflicts with the existing row.
     */
    private static final String CREATE_CHAT_MASTER = "CREATE TABLE " + ChatDataSource.CHAT_MASTER_TABLE + " ("
            + ChatDataSource.COL_CHAT_MASTER_CHATID + " INTEGER PRIMARY KEY, "
            + ChatDataSource.COL_CHAT_MASTER_EXCHANGECHATID + " INTEGER, "
            + ChatDataSource.COL_CHAT_MASTER_CREATEDON + " TEXT, "
            + ChatDataSource.COL_CHAT_MASTER_MESSAGE + " TEXT, "
            + ChatDataSource.COL_CHAT_MASTER_ISREAD + " INTEGER, "
            + ChatDataSource.COL_CHAT_MASTER_FROMUSERID + " INTEGER, "
            + ChatDataSource.COL_CHAT_MASTER_TOUSERID + " INTEGER, "
            + ChatDataSource.COL_CHAT_MASTER_FROMUSERNAME + " TEXT, "
            + ChatDataSource.COL_CHAT_MASTER_FROMUSERPIC + " TEXT, "
            + ChatDataSource.COL_CHAT_MASTER_ISSENT + " INTEGER)";

    private SQLiteDBHelper(Context context) {
        super(context, Constants.DB.DB_NAME, null, Constants.DB.DB_VERSION);
    }

    /**
     * Makes the helper; the application calls it once, when the app starts.
     */
    public static synchronized void init(Context context) {
        // The application context is kept so the static helper does not hold on to an activity. A
        // second init replaces the helper.
        instance = new SQLiteDBHelper(context.getApplicationContext());
    }

    public static synchronized SQLiteDBHelper getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_CHAT_MASTER);
    }

    /**
     * An older schema is dropped and made anew (its local messages are lost).
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table listed in Constants.DB.tables is dropped. A table missing from that list
        // survives the upgrade, and onCreate's CREATE TABLE then fails if it is chat_master.
        for (String table : Constants.DB.tables) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }
}
