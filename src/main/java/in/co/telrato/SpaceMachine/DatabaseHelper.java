package in.co.telrato.SpaceMachine;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Helper class to access SQLite3 storage record
 */
public class DatabaseHelper extends SQLiteOpenHelper
{
    /**
     * Database "DManager", version 1. Raising the version runs onUpgrade, which drops all stored
     * rows.
     */
    public DatabaseHelper(Context context)
    {
        super(context, "DManager", null, 1);
    }

    public int countRecords()
    {
        // Loads every row of GIIS just to return the row count.
        Cursor cursor = getReadableDatabase("DB_PASSPHRASE_PLACEHOLDER").rawQuery("SELECT  * FROM GIIS", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Returns the named column for row paramInt, or "" if it is SQL NULL. The row must exist:
     * otherwise the cursor stays before the first row and reading column 1 throws.
     */
    String getColumnValue(int paramInt, String paramString)
    {
        Cursor localCursor = getReadableDatabase("DB_PASSPHRASE_PLACEHOLDER").query("GIIS",
                new String[] { "id", paramString }, "id=?", new String[] { String.valueOf(paramInt) }, null, null, null, null);
        if (localCursor != null) {
            localCursor.moveToFirst();
        }
        String  returnFlag = "";
        // Index 1 is paramString, because the projection lists id first.
        if  (localCursor.isNull(1)) {
            returnFlag = "";
        } else {
            returnFlag = localCursor.getString(1);
        }
        localCursor.close();
        return returnFlag;
    }

    /**
     * Writes only devname, size_limit, my4cent, hashvalue and mode. The INTEGER PRIMARY KEY
     * assigns id. The database is closed afterwards.
     */
    void insertRecord(StorageRecord paramStorageRecord)
    {
        SQLiteDatabase localSQLiteDatabase = getWritableDatabase("DB_PASSPHRASE_PLACEHOLDER");
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("devname", paramStorageRecord.getDevName());
        localContentValues.put("size_limit", Integer.valueOf(paramStorageRecord.getSizeLimit()));
        localContentValues.put("my4cent", paramStorageRecord.getMy4cent());
        localContentValues.put("hashvalue", paramStorageRecord.getHashValue());
        localContentValues.put("mode", Integer.valueOf(paramStorageRecord.getMode()));
        localSQLiteDatabase.insert("GIIS", null, localContentValues);
        localSQLiteDatabase.close();
    }

    /**
     * Partial update: null strings and a zero size_limit leave those columns unchanged, while mode
     * is always written. Returns the number of rows changed, which is 0 when no row has this id.
     */
    public int updateRecord(StorageRecord paramStorageRecord)
    {
        SQLiteDatabase localSQLiteDatabase = getWritableDatabase("DB_PASSPHRASE_PLACEHOLDER");
        ContentValues localContentValues = new ContentValues();
        if (paramStorageRecord.getInternalSize() != null) {
            localContentValues.put("isize", paramStorageRecord.getInternalSize());
        }
        if (paramStorageRecord.getExternalSize() != null) {
            localContentValues.put("esize", paramStorageRecord.getExternalSize());
        }
        if (paramStorageRecord.getSdcardName() != null) {
            localContentValues.put("sdcardname", paramStorageRecord.getSdcardName());
        }
        if (paramStorageRecord.getSizeLimit() != 0) {
            localContentValues.put("size_limit", Integer.valueOf(paramStorageRecord.getSizeLimit()));
        }
        if (paramStorageRecord.getMy4cent() != null) {
            localContentValues.put("my4cent", paramStorageRecord.getMy4cent());
        }
        if (paramStorageRecord.getAutoDetected() != null) {
            localContentValues.put("isautodetected", paramStorageRecord.getAutoDetected());
        }
        if (paramStorageRecord.getHashValue() != null) {
            localContentValues.put("hashvalue", paramStorageRecord.getHashValue());
        }
        localContentValues.put("mode", Integer.valueOf(paramStorageRecord.getMode()));
        return localSQLiteDatabase.update("GIIS", localContentValues, "id = ?", new String[] { String.valueOf(paramStorageRecord.getId()) });
    }

    public void onCreate(SQLiteDatabase paramSQLiteDatabase) {
        // size_limit has TEXT affinity, so the integers written to it are stored and read back as
        // text.
        paramSQLiteDatabase.execSQL("CREATE TABLE GIIS(id INTEGER PRIMARY KEY,devname TEXT,size_limit TEXT,sdcardname TEXT,isize TEXT,esize TEXT,hashvalue TEXT,portable TEXT,mode INTEGER,isformatted TEXT,isautodetected TEXT,my4cent TEXT)");
    }

    public void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2) {
        // Any version change discards all existing rows before recreating the table.
        paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS GIIS");
        onCreate(paramSQLiteDatabase);
    }
}
