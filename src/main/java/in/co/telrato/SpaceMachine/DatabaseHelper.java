/*
 * Wraps the SQLCipher database "DManager" at schema version 1, which holds the single table GIIS,
 * and opens it with the same passphrase in every method. StorageRecord objects are written by
 * insertRecord and updateRecord. Single columns are read back by getColumnValue and rows are
 * counted by countRecords. Any version change drops and recreates the table.
 */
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
    public DatabaseHelper(Context context)
    {
        // A null cursor factory selects the default. Raising the version number above 1 triggers
        // onUpgrade and with it the loss of all rows.
        super(context, "DManager", null, 1);
    }

    public int countRecords()
    {
        // Counts by fetching every row and reading the cursor size, which gives 0 for an empty
        // table.
        Cursor cursor = getReadableDatabase("DB_PASSPHRASE_PLACEHOLDER").rawQuery("SELECT  * FROM GIIS", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Returns the named column for row id, or "" if it is SQL NULL. The row must exist:
     * otherwise the cursor stays before the first row and reading column 1 throws.
     */
    String getColumnValue(int id, String column)
    {
        Cursor cursor = getReadableDatabase("DB_PASSPHRASE_PLACEHOLDER").query("GIIS",
                new String[] { "id", column }, "id=?", new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        String  value = "";
        // Index 1 is the requested column, because the projection lists id first.
        if  (cursor.isNull(1)) {
            value = "";
        } else {
            value = cursor.getString(1);
        }
        cursor.close();
        return value;
    }

    /**
     * Writes only devname, size_limit, my4cent, hashvalue and mode. SQLite assigns id as the
     * INTEGER PRIMARY KEY and the other columns start as NULL. size_limit has TEXT affinity, so
     * the int is stored as text.
     */
    void insertRecord(StorageRecord record)
    {
        SQLiteDatabase db = getWritableDatabase("DB_PASSPHRASE_PLACEHOLDER");
        ContentValues values = new ContentValues();
        values.put("devname", record.getDevName());
        values.put("size_limit", record.getSizeLimit());
        values.put("my4cent", record.getMy4cent());
        values.put("hashvalue", record.getHashValue());
        values.put("mode", record.getMode());
        db.insert("GIIS", null, values);
        db.close();
    }

    /**
     * Builds a partial update: null Strings and a sizeLimit of 0 are skipped, so those columns
     * keep their stored values. mode is always written, so a record whose mode was never set
     * resets the column to 0. Returns the number of rows changed, which is 0 when no row has the
     * record's id.
     */
    public int updateRecord(StorageRecord record)
    {
        SQLiteDatabase db = getWritableDatabase("DB_PASSPHRASE_PLACEHOLDER");
        ContentValues values = new ContentValues();
        if (record.getInternalSize() != null) {
            values.put("isize", record.getInternalSize());
        }
        if (record.getExternalSize() != null) {
            values.put("esize", record.getExternalSize());
        }
        if (record.getSdcardName() != null) {
            values.put("sdcardname", record.getSdcardName());
        }
        if (record.getSizeLimit() != 0) {
            values.put("size_limit", record.getSizeLimit());
        }
        if (record.getMy4cent() != null) {
            values.put("my4cent", record.getMy4cent());
        }
        if (record.getAutoDetected() != null) {
            values.put("isautodetected", record.getAutoDetected());
        }
        if (record.getHashValue() != null) {
            values.put("hashvalue", record.getHashValue());
        }
        values.put("mode", record.getMode());
        return db.update("GIIS", values, "id = ?", new String[] { String.valueOf(record.getId()) });
    }

    /**
     * Every column except id and mode is TEXT, so sizes, names and flags are stored as strings.
     */
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE GIIS(id INTEGER PRIMARY KEY,devname TEXT,size_limit TEXT,sdcardname TEXT,isize TEXT,esize TEXT,hashvalue TEXT,portable TEXT,mode INTEGER,isformatted TEXT,isautodetected TEXT,my4cent TEXT)");
    }

    /**
     * Any version change discards every row rather than migrating it.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS GIIS");
        onCreate(db);
    }
}
