/*
 * Stores OutagePolygonTheme rows through Room with a bulk insert-or-replace and a full read. The
 * constructor builds one insertion adapter tied to the given database, and each insert call reuses
 * it. An insert runs in a single transaction, so a failing row rolls back the whole batch. The
 * read maps every cursor row to a new object and closes the cursor afterwards.
 */
package com.pelnelio.scm.application.data.database.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.pelnelio.scm.application.data.database.entities.OutagePolygonTheme;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class OutagePolygonDAO_Impl implements OutagePolygonDAO {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<OutagePolygonTheme> __insertionAdapterOfOutagePolygonTheme;

    public OutagePolygonDAO_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Binds two ids as longs and three nullable strings, in the same order as the column list
        // in the query.
        this.__insertionAdapterOfOutagePolygonTheme = new EntityInsertionAdapter<OutagePolygonTheme>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // OR REPLACE overwrites a row that clashes on a unique or primary key, which lets
                // insertOrUpdateOutagePolygon also update rows that are already stored.
                return "INSERT OR REPLACE INTO `OutagePolygonTheme` (`ConfigID`,`UtilityID`,`ModuleName`,`ConfigOption`,`ConfigValue`) VALUES (?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, OutagePolygonTheme outagePolygonTheme) {
                // The two ids are bound with no null check, unlike the strings below, which are
                // bound as SQL NULL when null because bindString rejects null.
                supportSQLiteStatement.bindLong(1, outagePolygonTheme.getConfigID());
                supportSQLiteStatement.bindLong(2, outagePolygonTheme.getUtilityID());
                if (outagePolygonTheme.getModuleName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, outagePolygonTheme.getModuleName());
                }
                if (outagePolygonTheme.getConfigOption() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, outagePolygonTheme.getConfigOption());
                }
                if (outagePolygonTheme.getConfigValue() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, outagePolygonTheme.getConfigValue());
                }
            }
        };
    }

    @Override // com.pelnelio.scm.application.data.database.dao.OutagePolygonDAO
    public void insertOrUpdateOutagePolygon(ArrayList<OutagePolygonTheme> arrayList) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // On any exception setTransactionSuccessful is skipped, and endTransaction rolls back
            // every row from this call.
            this.__insertionAdapterOfOutagePolygonTheme.insert((Iterable) arrayList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.pelnelio.scm.application.data.database.dao.OutagePolygonDAO
    public List<OutagePolygonTheme> getAll() {
        // The query has no bind arguments, and the finally block returns it to the pool through
        // release.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM OutagePolygonTheme", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = this.__db.query(acquire, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "ConfigID");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "UtilityID");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "ModuleName");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "ConfigOption");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "ConfigValue");
            // An empty table gives an empty list rather than null, which keeps the non-null
            // contract of getAll.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                OutagePolygonTheme outagePolygonTheme = new OutagePolygonTheme();
                // The ids are read back with getInt, matching the int values that were bound on
                // insert.
                outagePolygonTheme.setConfigID(query.getInt(columnIndexOrThrow));
                outagePolygonTheme.setUtilityID(query.getInt(columnIndexOrThrow2));
                outagePolygonTheme.setModuleName(query.getString(columnIndexOrThrow3));
                outagePolygonTheme.setConfigOption(query.getString(columnIndexOrThrow4));
                outagePolygonTheme.setConfigValue(query.getString(columnIndexOrThrow5));
                arrayList.add(outagePolygonTheme);
            }
            return arrayList;
        } finally {
            // Runs even when mapping a row throws, so neither the cursor nor the pooled query is
            // leaked.
            query.close();
            acquire.release();
        }
    }
}
