/*
 * Stores role and right rows in the ReadRightRole table through Room and reads back the rows that
 * match one role id. The constructor builds one insertion adapter, which every insert reuses to
 * write each entity with INSERT OR REPLACE inside a single transaction. The lookup binds the role
 * id into a pooled query and maps each matching row to a new GetReadRightRoleData. It closes the
 * cursor and releases the query whether the read succeeds or fails.
 */
package com.pelnelio.scm.application.data.database.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.pelnelio.scm.application.data.database.entities.GetReadRightRoleData;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ReadRightRoleDAO_Impl implements ReadRightRoleDAO {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<GetReadRightRoleData> __insertionAdapterOfGetReadRightRoleData;

    public ReadRightRoleDAO_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfGetReadRightRoleData = new EntityInsertionAdapter<GetReadRightRoleData>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // Rows that clash on a unique or primary key are replaced, so sending the same
                // roles again updates them instead of failing.
                return "INSERT OR REPLACE INTO `ReadRightRole` (`RoleID`,`RoleName`,`RightName`,`AccountNumber`) VALUES (?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, GetReadRightRoleData getReadRightRoleData) {
                // RoleID is bound without a null check, while the three strings after it become
                // SQL NULL when they are null.
                supportSQLiteStatement.bindLong(1, getReadRightRoleData.getRoleID());
                if (getReadRightRoleData.getRoleName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, getReadRightRoleData.getRoleName());
                }
                if (getReadRightRoleData.getRightName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, getReadRightRoleData.getRightName());
                }
                if (getReadRightRoleData.getAccountNumber() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, getReadRightRoleData.getAccountNumber());
                }
            }
        };
    }

    @Override // com.pelnelio.scm.application.data.database.dao.ReadRightRoleDAO
    public void insertOrUpdateReadRightRoleData(ArrayList<GetReadRightRoleData> arrayList) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // A failure on any row skips setTransactionSuccessful, so endTransaction rolls back
            // every row written by this call.
            this.__insertionAdapterOfGetReadRightRoleData.insert((Iterable) arrayList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.pelnelio.scm.application.data.database.dao.ReadRightRoleDAO
    public List<GetReadRightRoleData> getRolesByRoleId(int roleId) {
        // The single placeholder is filled on the next line; SQLite column names are
        // case-insensitive, so roleID matches RoleID, and getRolesByRoleId(3) returns only the
        // rows whose RoleID is 3.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ReadRightRole WHERE roleID = ?", 1);
        acquire.bindLong(1, roleId);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = this.__db.query(acquire, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "RoleID");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "RoleName");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "RightName");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "AccountNumber");
            // The list is presized to the number of matched rows; when no row matches, the result
            // is an empty list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                GetReadRightRoleData getReadRightRoleData = new GetReadRightRoleData();
                getReadRightRoleData.setRoleID(query.getInt(columnIndexOrThrow));
                getReadRightRoleData.setRoleName(query.getString(columnIndexOrThrow2));
                getReadRightRoleData.setRightName(query.getString(columnIndexOrThrow3));
                getReadRightRoleData.setAccountNumber(query.getString(columnIndexOrThrow4));
                arrayList.add(getReadRightRoleData);
            }
            return arrayList;
        } finally {
            // Runs on success and on exception, so the cursor and the pooled query are always
            // freed.
            query.close();
            acquire.release();
        }
    }
}
