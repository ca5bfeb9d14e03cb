/*
 * Implements BannerIfoDAO over a RoomDatabase, mapping GetBannerURLInfo objects to rows of the
 * BannerURLInfo table and back. The constructor builds a reusable insert adapter and a shared
 * DELETE statement once. Each write method then wraps its statement in a database transaction,
 * while getAll runs a pooled query and copies each cursor row into a new object. Neither write
 * filters rows: inserts add or replace the given objects, and the delete empties the table.
 */
package com.pelnelio.scm.application.data.database.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnelio.scm.application.data.database.entities.GetBannerURLInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BannerIfoDAO_Impl implements BannerIfoDAO {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<GetBannerURLInfo> __insertionAdapterOfGetBannerURLInfo;
  private final SharedSQLiteStatement __preparedStmtOfDeleteBannerInfoData;
  public BannerIfoDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGetBannerURLInfo = new EntityInsertionAdapter<GetBannerURLInfo>(__db) {
      @Override
      public String createQuery() {
        // A banner id of 0 is turned into NULL by nullif, so SQLite chooses the key itself when
        // bannerInfoId is an integer primary key. Any other id is stored as given, and OR REPLACE
        // overwrites a row that clashes on a unique column.
        return "INSERT OR REPLACE INTO `BannerURLInfo` (`bannerInfoId`,`BannerContent`,`LinkURL`,`NavigationMode`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GetBannerURLInfo value) {
        stmt.bindLong(1, value.getBannerInfoId());
        if (value.getBannerContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBannerContent());
        }
        if (value.getLinkURL() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLinkURL());
        }
        final int _tmp;
        // NavigationMode is stored as an integer: true binds 1 and false binds 0.
        _tmp = value.getNavigationMode() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__preparedStmtOfDeleteBannerInfoData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BannerURLInfo";
        return _query;
      }
    };
  }

  @Override
  public void insertBannerInfoData(ArrayList<GetBannerURLInfo> bannerInfoList) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction. If any row fails, endTransaction runs without
    // setTransactionSuccessful and every row from this call is rolled back. An empty list commits
    // nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGetBannerURLInfo.insert(bannerInfoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBannerInfoData() {
    __db.assertNotSuspendingTransaction();
    // The compiled DELETE is borrowed from the shared statement and handed back in finally, only
    // after the transaction ends, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBannerInfoData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBannerInfoData.release(_stmt);
    }
  }

  @Override
  public List<GetBannerURLInfo> getAll() {
    final String _sql = "SELECT * FROM BannerURLInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfBannerInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerInfoId");
      final int _cursorIndexOfBannerContent = CursorUtil.getColumnIndexOrThrow(_cursor, "BannerContent");
      final int _cursorIndexOfLinkURL = CursorUtil.getColumnIndexOrThrow(_cursor, "LinkURL");
      final int _cursorIndexOfNavigationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "NavigationMode");
      // Column indexes are looked up by name once, and a missing column throws before any row is
      // read. The list is sized to the row count and is empty, not null, for an empty table.
      final List<GetBannerURLInfo> _result = new ArrayList<GetBannerURLInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GetBannerURLInfo _item;
        _item = new GetBannerURLInfo();
        final int _tmpBannerInfoId;
        _tmpBannerInfoId = _cursor.getInt(_cursorIndexOfBannerInfoId);
        _item.setBannerInfoId(_tmpBannerInfoId);
        final String _tmpBannerContent;
        // getString returns null for a NULL cell, so absent content or link stays null on the
        // object.
        _tmpBannerContent = _cursor.getString(_cursorIndexOfBannerContent);
        _item.setBannerContent(_tmpBannerContent);
        final String _tmpLinkURL;
        _tmpLinkURL = _cursor.getString(_cursorIndexOfLinkURL);
        _item.setLinkURL(_tmpLinkURL);
        final boolean _tmpNavigationMode;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNavigationMode);
        // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
        _tmpNavigationMode = _tmp != 0;
        _item.setNavigationMode(_tmpNavigationMode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query is returned to Room's pool even when mapping throws, so
      // the statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }
}
