/*
 * Implements ThemeConfigurationDAO over the ThemeConfiguration table of a Room database. Writes go
 * through one insertion adapter that upserts five columns per entity, with one transaction per
 * batch. The lookup binds the config ID into a pooled query, maps at most one row back into a
 * GetThemeConfiguration and returns null when nothing matches.
 */
package com.pelnelio.scm.application.data.database.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnelio.scm.application.data.database.entities.GetThemeConfiguration;

import java.util.ArrayList;

public final class ThemeConfigurationDAO_Impl implements ThemeConfigurationDAO {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<GetThemeConfiguration> __insertionAdapterOfGetThemeConfiguration;

    public ThemeConfigurationDAO_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfGetThemeConfiguration = new EntityInsertionAdapter<GetThemeConfiguration>(database) {
            public String createQuery() {
                // INSERT OR REPLACE lets a batch entry that collides with a stored row on a key
                // overwrite that row instead of failing.
                return "INSERT OR REPLACE INTO `ThemeConfiguration` (`ConfigID`,`UtilityID`,`ModuleName`,`ConfigOption`,`ConfigValue`) VALUES (?,?,?,?,?)";
            }

            // Placeholders follow the column order above. The two int IDs are widened to long, and
            // the three text fields bind NULL when absent.
            public void bind(SupportSQLiteStatement stmt, GetThemeConfiguration getThemeConfiguration) {
                stmt.bindLong(1, (long) getThemeConfiguration.getConfigID());
                stmt.bindLong(2, (long) getThemeConfiguration.getUtilityID());
                if (getThemeConfiguration.getModuleName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, getThemeConfiguration.getModuleName());
                }
                if (getThemeConfiguration.getConfigOption() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, getThemeConfiguration.getConfigOption());
                }
                if (getThemeConfiguration.getConfigValue() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, getThemeConfiguration.getConfigValue());
                }
            }
        };
    }

    /**
     * All entities go in one transaction, so a failure part-way leaves none of them written; an
     * empty list commits nothing.
     */
    public void insertOrUpdateThemeConfigurationData(ArrayList<GetThemeConfiguration> arrayList) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfGetThemeConfiguration.insert(arrayList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Only the first result row is mapped, and any further rows with the same ConfigID are
     * ignored. Returns null when no row matches, for example when asking for an ID that was never
     * inserted.
     */
    public GetThemeConfiguration getThemeByConfigId(int i) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ThemeConfiguration WHERE ConfigID = ?", 1);
        statement.bindLong(1, (long) i);
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase database = this.__db;
        // Stays null unless moveToFirst finds a row.
        GetThemeConfiguration getThemeConfiguration = null;
        Cursor query = database.query(statement, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "ConfigID");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "UtilityID");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "ModuleName");
            int columnIndex4 = CursorUtil.getColumnIndex(query, "ConfigOption");
            int columnIndex5 = CursorUtil.getColumnIndex(query, "ConfigValue");
            if (query.moveToFirst()) {
                GetThemeConfiguration getThemeConfiguration2 = new GetThemeConfiguration();
                getThemeConfiguration2.setConfigID(query.getInt(columnIndex));
                getThemeConfiguration2.setUtilityID(query.getInt(columnIndex2));
                getThemeConfiguration2.setModuleName(query.getString(columnIndex3));
                getThemeConfiguration2.setConfigOption(query.getString(columnIndex4));
                getThemeConfiguration2.setConfigValue(query.getString(columnIndex5));
                getThemeConfiguration = getThemeConfiguration2;
            }
            return getThemeConfiguration;
        } finally {
            // The cursor and the pooled query are released on every path, including the null
            // return.
            query.close();
            statement.release();
        }
    }
}
