/*
 * Stores and reads utility configuration records in the UtilityData SQLite table through Room. The
 * constructor builds three reusable statements over the shared RoomDatabase: an insert-or-replace
 * whose bind step maps every GetUtilityData property to a numbered parameter, a delete of every
 * row, and a delete by UtilityId. Write methods run inside a database transaction and hand their
 * statement back in a finally block. Read methods build a pooled query, find each column's
 * position by name, copy each row into a new GetUtilityData and close the cursor afterwards. Flags
 * are written as 1 or 0 and read back as a nonzero test, so the write and read paths must agree on
 * column names and types.
 */
package com.pelnelio.scm.application.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnelio.scm.application.data.database.entities.GetUtilityData;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the UtilityDataDAO contract against a RoomDatabase. An instance holds no row data of
 * its own, only the database handle and three precompiled write statements, so every result comes
 * fresh from the table.
 */
public final class UtilityDataDAO_Impl implements UtilityDataDAO {
  /**
   * Database handle shared by every method here. It opens and closes transactions, runs the read
   * queries, and is the owner the reusable statements are compiled against.
   */
  private final RoomDatabase __db;

  /**
   * Turns a GetUtilityData into one INSERT OR REPLACE execution. It is used only by
   * insertOrUpdateUtilityData, which wraps it in a transaction.
   */
  private final EntityInsertionAdapter<GetUtilityData> __insertionAdapterOfGetUtilityData;

  /**
   * Reusable compiled statement that empties the table. It has no parameters, so acquire followed
   * by execute is enough.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUtilityData;

  /**
   * Reusable compiled statement that deletes the rows matching one UtilityId. Its single parameter
   * must be bound after each acquire, because a recycled statement may still carry an earlier
   * binding.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUtilityDataByUtilityId;

  /**
   * Only builds the three statement objects and keeps the database reference. No SQL runs here;
   * each statement's query text is requested only when it is first used.
   */
  public UtilityDataDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is tied to __db so its compiled statement belongs to that database. bind below
    // must fill parameters in exactly the order the column list in createQuery names them.
    this.__insertionAdapterOfGetUtilityData = new EntityInsertionAdapter<GetUtilityData>(__db) {
      // OR REPLACE means that a row colliding with an existing row on a primary or unique key
      // deletes the old row and inserts the new one, instead of failing. For example, saving a
      // record whose UtilityId already has a row, if that column is the key, replaces the stored
      // values rather than throwing a constraint error.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UtilityData` (`UtilityId`,`Logo`,`CopyRight`,`CustomerServiceNumber`,`CustomerServiceEmail`,`BillingEnquiriesNumber`,`BillingEnquiriesEmail`,`Facebook`,`Twitter`,`Youtube`,`LinkedIn`,`MapId`,`TwitterWidgetId`,`RegistrationTermCond`,`RegistrationPrivacyPol`,`DefaultLoginPage`,`CompareChartType`,`ChartOrientation`,`IsExternalPowerRateLink`,`ExternalPowerRateLink`,`IsExternalWaterRateLink`,`ExternalWaterRateLink`,`IsExternalGasRateLink`,`ExternalGasRateLink`,`IsExternalCrashLog`,`EmailOption`,`IsModernStyle`,`MonthlyBudgetMaxLimit`,`NetUsageInversion`,`IMonthlyBudgetMaxLimit`,`ShowDecimal`,`UptoDecimalPlaces`,`WaterAllocationUnit`,`SolarDays`,`CalendarOrBilling`,`CopyRightES`,`UtilityName`,`FacebookPageName`,`TwitterScreenName`,`InstagramURL`,`DefaultLatitude`,`DefaultLongitude`,`Latitude`,`Longitude`,`TemplateMasterID`,`AMHTemplateTypeID`,`AMHTemplateTypeName`,`AMBTemplateTypeID`,`AMBTemplateTypeName`,`Captcha`,`IsExternalPaymentLink`,`ExternalPaymentLink`,`UploadURL`,`DownloadURL`,`PdfBillUrl`,`FAQ`,`HelpUrl`,`CompanyUrl`,`TermsAndCondition`,`PrivacyPolicy`,`GreenButtonUrl`,`TimeOffset`,`ResendEmailOtpDuration`,`ResendMobileOtpDuration`,`MaxAttempttoSubmitOTP`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills parameters 1 to 65, one for each column listed in the INSERT. Nullable text
      // properties become SQL NULL when absent, numbers are bound directly, and flags become 1 or
      // 0. Adding a column means changing the column list, the placeholder count and the bind
      // positions together, or later values land in the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, GetUtilityData value) {
        // Parameter 1 is UtilityId, the value that getUtilityDataByUtilityId and
        // deleteUtilityDataByUtilityId match on. The int is widened to a long for binding.
        stmt.bindLong(1, value.getUtilityId());
        // A null check is needed because bindString cannot take null. A missing Logo is stored as
        // SQL NULL and is later read back as a null string.
        if (value.getLogo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogo());
        }
        if (value.getCopyRight() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCopyRight());
        }
        if (value.getCustomerServiceNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCustomerServiceNumber());
        }
        if (value.getCustomerServiceEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCustomerServiceEmail());
        }
        if (value.getBillingEnquiriesNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBillingEnquiriesNumber());
        }
        if (value.getBillingEnquiriesEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBillingEnquiriesEmail());
        }
        if (value.getFacebook() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFacebook());
        }
        if (value.getTwitter() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTwitter());
        }
        if (value.getYoutube() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getYoutube());
        }
        if (value.getLinkedIn() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLinkedIn());
        }
        // MapId is a primitive number, so it is bound with no null check. Parameter 12 sits
        // between the LinkedIn text and the TwitterWidgetId text, matching the column list.
        stmt.bindLong(12, value.getMapId());
        if (value.getTwitterWidgetId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTwitterWidgetId());
        }
        if (value.getRegistrationTermCond() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRegistrationTermCond());
        }
        if (value.getRegistrationPrivacyPol() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRegistrationPrivacyPol());
        }
        if (value.getDefaultLoginPage() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDefaultLoginPage());
        }
        if (value.getCompareChartType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCompareChartType());
        }
        // ChartOrientation is numeric. Parameters 18 and 26 follow the same pattern for
        // ChartOrientation and EmailOption.
        stmt.bindLong(18, value.getChartOrientation());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The read path turns
        // any nonzero value back into true, so a stored 1 reads as true and 0 as false.
        _tmp = value.isExternalPowerRateLink() ? 1 : 0;
        stmt.bindLong(19, _tmp);
        // The link text in parameter 20 is stored even when the flag in parameter 19 is false. The
        // two columns are independent, and a null link is stored as NULL.
        if (value.getExternalPowerRateLink() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getExternalPowerRateLink());
        }
        final int _tmp_1;
        _tmp_1 = value.isExternalWaterRateLink() ? 1 : 0;
        stmt.bindLong(21, _tmp_1);
        if (value.getExternalWaterRateLink() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getExternalWaterRateLink());
        }
        final int _tmp_2;
        _tmp_2 = value.isExternalGasRateLink() ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        if (value.getExternalGasRateLink() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getExternalGasRateLink());
        }
        // IsExternalCrashLog is a flag with no matching link column, so the next parameter, 26, is
        // EmailOption.
        final int _tmp_3;
        _tmp_3 = value.isExternalCrashLog() ? 1 : 0;
        stmt.bindLong(25, _tmp_3);
        // EmailOption is stored as a plain integer.
        stmt.bindLong(26, value.getEmailOption());
        final int _tmp_4;
        _tmp_4 = value.isModernStyle() ? 1 : 0;
        stmt.bindLong(27, _tmp_4);
        // Parameters 28 and 30 hold the two monthly budget limits as integers. Between them,
        // parameter 29 stores NetUsageInversion as 1 or 0.
        stmt.bindLong(28, value.getMonthlyBudgetMaxLimit());
        final int _tmp_5;
        _tmp_5 = value.getNetUsageInversion() ? 1 : 0;
        stmt.bindLong(29, _tmp_5);
        stmt.bindLong(30, value.getIMonthlyBudgetMaxLimit());
        // ShowDecimal is stored as 1 or 0. UptoDecimalPlaces in parameter 32 is stored
        // independently of it, so a place count is kept even while ShowDecimal is false.
        final int _tmp_6;
        _tmp_6 = value.getShowDecimal() ? 1 : 0;
        stmt.bindLong(31, _tmp_6);
        stmt.bindLong(32, value.getUptoDecimalPlaces());
        // WaterAllocationUnit is free text and may be NULL. Parameters 34 and 35, SolarDays and
        // CalendarOrBilling, are plain integers.
        if (value.getWaterAllocationUnit() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getWaterAllocationUnit());
        }
        stmt.bindLong(34, value.getSolarDays());
        stmt.bindLong(35, value.getCalendarOrBilling());
        if (value.getCopyRightES() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getCopyRightES());
        }
        if (value.getUtilityName() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getUtilityName());
        }
        if (value.getFacebookPageName() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getFacebookPageName());
        }
        if (value.getTwitterScreenName() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getTwitterScreenName());
        }
        if (value.getInstagramURL() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getInstagramURL());
        }
        // Parameters 41 to 44 hold the four coordinates as doubles. Being primitives, they have no
        // NULL case here.
        stmt.bindDouble(41, value.getDefaultLatitude());
        stmt.bindDouble(42, value.getDefaultLongitude());
        stmt.bindDouble(43, value.getLatitude());
        stmt.bindDouble(44, value.getLongitude());
        // The template identifiers are integers. Each identifier, in parameters 46 and 48, is
        // followed by its nullable name text in parameters 47 and 49.
        stmt.bindLong(45, value.getTemplateMasterID());
        stmt.bindLong(46, value.getAMHTemplateTypeID());
        if (value.getAMHTemplateTypeName() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getAMHTemplateTypeName());
        }
        stmt.bindLong(48, value.getAMBTemplateTypeID());
        if (value.getAMBTemplateTypeName() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getAMBTemplateTypeName());
        }
        if (value.getCaptcha() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getCaptcha());
        }
        // IsExternalPaymentLink is the eighth and last flag converted to 1 or 0. Its link text
        // follows in parameter 52.
        final int _tmp_7;
        _tmp_7 = value.isExternalPaymentLink() ? 1 : 0;
        stmt.bindLong(51, _tmp_7);
        if (value.getExternalPaymentLink() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getExternalPaymentLink());
        }
        // Parameters 53 to 62 are all nullable text: the URLs, the FAQ, the terms, the privacy
        // policy, the Green Button URL and TimeOffset. TimeOffset is kept as a string, not a
        // number.
        if (value.getUploadURL() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getUploadURL());
        }
        if (value.getDownloadURL() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getDownloadURL());
        }
        if (value.getPdfBillUrl() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getPdfBillUrl());
        }
        if (value.getFAQ() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getFAQ());
        }
        if (value.getHelpUrl() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getHelpUrl());
        }
        if (value.getCompanyUrl() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getCompanyUrl());
        }
        if (value.getTermsAndCondition() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getTermsAndCondition());
        }
        if (value.getPrivacyPolicy() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getPrivacyPolicy());
        }
        if (value.getGreenButtonUrl() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getGreenButtonUrl());
        }
        if (value.getTimeOffset() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getTimeOffset());
        }
        // The two resend durations are bound as longs. The read path also uses getLong for them,
        // so values beyond the int range survive a save and load.
        stmt.bindLong(63, value.getResendEmailOtpDuration());
        stmt.bindLong(64, value.getResendMobileOtpDuration());
        // Parameter 65 is the last one and must stay in step with the 65th placeholder.
        // MaxAttempttoSubmitOTP is stored as an integer.
        stmt.bindLong(65, value.getMaxAttempttoSubmitOTP());
      }
    };
    // Deletes every row with no condition. It is reused through acquire and release, so the SQL is
    // compiled once per database.
    this.__preparedStmtOfDeleteUtilityData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UtilityData";
        return _query;
      }
    };
    // The single placeholder takes the UtilityId. If no row has that id, the DELETE removes
    // nothing and raises no error.
    this.__preparedStmtOfDeleteUtilityDataByUtilityId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UtilityData WHERE UtilityId = ?";
        return _query;
      }
    };
  }

  /**
   * Saves the whole list in one transaction. If any row fails, endTransaction runs without
   * setTransactionSuccessful having been called, so none of the rows are kept. For example, with
   * three records where the second fails, the first is rolled back too. An empty list commits a
   * transaction that changes nothing.
   */
  @Override
  public void insertOrUpdateUtilityData(final ArrayList<GetUtilityData> utilityDataArrayList) {
    // This is Room's guard against calling a blocking DAO method from inside a coroutine-based
    // transaction on the wrong thread. It runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGetUtilityData.insert(utilityDataArrayList);
      // Marks the transaction for commit. It is reached only if insert returned normally, and the
      // actual commit happens in endTransaction.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure. It commits when the transaction was marked successful and
      // rolls back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Empties UtilityData inside a transaction. After it returns, getAll yields an empty list and
   * every id lookup yields null until new rows are inserted.
   */
  @Override
  public void deleteUtilityData() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins. It is handed back only in the
    // finally block, so it cannot be reused by another caller while still executing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUtilityData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releases the statement after the transaction ends, even when the delete threw, so the
      // shared compiled statement is available to the next caller.
      __preparedStmtOfDeleteUtilityData.release(_stmt);
    }
  }

  /**
   * Removes the rows whose UtilityId equals the argument, inside a transaction. It uses the same
   * acquire, execute and release pattern as deleteUtilityData.
   */
  @Override
  public void deleteUtilityDataByUtilityId(final int utilityId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUtilityDataByUtilityId.acquire();
    // Binds the id into the statement's only parameter before executing. This step is needed each
    // time because the same compiled statement object is reused across calls.
    _stmt.bindLong(1, utilityId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Handing the statement back in finally keeps a failed delete from leaving it unavailable.
      __preparedStmtOfDeleteUtilityDataByUtilityId.release(_stmt);
    }
  }

  /**
   * Returns every row as a new GetUtilityData, in the order SQLite delivers them, since the query
   * has no ORDER BY. An empty table yields an empty list, not null. No transaction is opened
   * because the method only reads.
   */
  @Override
  public List<GetUtilityData> getAll() {
    final String _sql = "SELECT * FROM UtilityData";
    // Takes a pooled query object sized for zero arguments. It must be released in the finally
    // block, or it is not returned to Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The second argument is an optional cancellation signal. With null, the query cannot be
    // cancelled from outside.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are found by name once, before the loop, so the column order of SELECT *
      // does not matter. A missing column throws at once instead of silently reading the wrong
      // value.
      final int _cursorIndexOfUtilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "UtilityId");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "Logo");
      final int _cursorIndexOfCopyRight = CursorUtil.getColumnIndexOrThrow(_cursor, "CopyRight");
      final int _cursorIndexOfCustomerServiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerServiceNumber");
      final int _cursorIndexOfCustomerServiceEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerServiceEmail");
      final int _cursorIndexOfBillingEnquiriesNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "BillingEnquiriesNumber");
      final int _cursorIndexOfBillingEnquiriesEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "BillingEnquiriesEmail");
      final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "Facebook");
      final int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "Twitter");
      final int _cursorIndexOfYoutube = CursorUtil.getColumnIndexOrThrow(_cursor, "Youtube");
      final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "LinkedIn");
      final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "MapId");
      final int _cursorIndexOfTwitterWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "TwitterWidgetId");
      final int _cursorIndexOfRegistrationTermCond = CursorUtil.getColumnIndexOrThrow(_cursor, "RegistrationTermCond");
      final int _cursorIndexOfRegistrationPrivacyPol = CursorUtil.getColumnIndexOrThrow(_cursor, "RegistrationPrivacyPol");
      final int _cursorIndexOfDefaultLoginPage = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultLoginPage");
      final int _cursorIndexOfCompareChartType = CursorUtil.getColumnIndexOrThrow(_cursor, "CompareChartType");
      final int _cursorIndexOfChartOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "ChartOrientation");
      final int _cursorIndexOfIsExternalPowerRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "IsExternalPowerRateLink");
      final int _cursorIndexOfExternalPowerRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "ExternalPowerRateLink");
      final int _cursorIndexOfIsExternalWaterRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "IsExternalWaterRateLink");
      final int _cursorIndexOfExternalWaterRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "ExternalWaterRateLink");
      final int _cursorIndexOfIsExternalGasRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "IsExternalGasRateLink");
      final int _cursorIndexOfExternalGasRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "ExternalGasRateLink");
      final int _cursorIndexOfIsExternalCrashLog = CursorUtil.getColumnIndexOrThrow(_cursor, "IsExternalCrashLog");
      final int _cursorIndexOfEmailOption = CursorUtil.getColumnIndexOrThrow(_cursor, "EmailOption");
      final int _cursorIndexOfIsModernStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "IsModernStyle");
      final int _cursorIndexOfMonthlyBudgetMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "MonthlyBudgetMaxLimit");
      final int _cursorIndexOfNetUsageInversion = CursorUtil.getColumnIndexOrThrow(_cursor, "NetUsageInversion");
      final int _cursorIndexOfIMonthlyBudgetMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "IMonthlyBudgetMaxLimit");
      final int _cursorIndexOfShowDecimal = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowDecimal");
      final int _cursorIndexOfUptoDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "UptoDecimalPlaces");
      final int _cursorIndexOfWaterAllocationUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "WaterAllocationUnit");
      final int _cursorIndexOfSolarDays = CursorUtil.getColumnIndexOrThrow(_cursor, "SolarDays");
      final int _cursorIndexOfCalendarOrBilling = CursorUtil.getColumnIndexOrThrow(_cursor, "CalendarOrBilling");
      final int _cursorIndexOfCopyRightES = CursorUtil.getColumnIndexOrThrow(_cursor, "CopyRightES");
      final int _cursorIndexOfUtilityName = CursorUtil.getColumnIndexOrThrow(_cursor, "UtilityName");
      final int _cursorIndexOfFacebookPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "FacebookPageName");
      final int _cursorIndexOfTwitterScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "TwitterScreenName");
      final int _cursorIndexOfInstagramURL = CursorUtil.getColumnIndexOrThrow(_cursor, "InstagramURL");
      final int _cursorIndexOfDefaultLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultLatitude");
      final int _cursorIndexOfDefaultLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultLongitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Longitude");
      final int _cursorIndexOfTemplateMasterID = CursorUtil.getColumnIndexOrThrow(_cursor, "TemplateMasterID");
      final int _cursorIndexOfAMHTemplateTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "AMHTemplateTypeID");
      final int _cursorIndexOfAMHTemplateTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "AMHTemplateTypeName");
      final int _cursorIndexOfAMBTemplateTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "AMBTemplateTypeID");
      final int _cursorIndexOfAMBTemplateTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "AMBTemplateTypeName");
      final int _cursorIndexOfCaptcha = CursorUtil.getColumnIndexOrThrow(_cursor, "Captcha");
      final int _cursorIndexOfIsExternalPaymentLink = CursorUtil.getColumnIndexOrThrow(_cursor, "IsExternalPaymentLink");
      final int _cursorIndexOfExternalPaymentLink = CursorUtil.getColumnIndexOrThrow(_cursor, "ExternalPaymentLink");
      final int _cursorIndexOfUploadURL = CursorUtil.getColumnIndexOrThrow(_cursor, "UploadURL");
      final int _cursorIndexOfDownloadURL = CursorUtil.getColumnIndexOrThrow(_cursor, "DownloadURL");
      final int _cursorIndexOfPdfBillUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "PdfBillUrl");
      final int _cursorIndexOfFAQ = CursorUtil.getColumnIndexOrThrow(_cursor, "FAQ");
      final int _cursorIndexOfHelpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "HelpUrl");
      final int _cursorIndexOfCompanyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyUrl");
      final int _cursorIndexOfTermsAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "TermsAndCondition");
      final int _cursorIndexOfPrivacyPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "PrivacyPolicy");
      final int _cursorIndexOfGreenButtonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "GreenButtonUrl");
      final int _cursorIndexOfTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "TimeOffset");
      final int _cursorIndexOfResendEmailOtpDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "ResendEmailOtpDuration");
      final int _cursorIndexOfResendMobileOtpDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "ResendMobileOtpDuration");
      final int _cursorIndexOfMaxAttempttoSubmitOTP = CursorUtil.getColumnIndexOrThrow(_cursor, "MaxAttempttoSubmitOTP");
      // The list is presized from the cursor's row count. The loop below then adds exactly one
      // item per row.
      final List<GetUtilityData> _result = new ArrayList<GetUtilityData>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row one. The loop ends
      // when no rows remain, or does not run at all on an empty table.
      while(_cursor.moveToNext()) {
        final GetUtilityData _item;
        _item = new GetUtilityData();
        // Numeric columns are read with getInt, matching how they were bound as longs. Text
        // columns are read with getString, which gives back null where NULL was stored.
        _item.setUtilityId(_cursor.getInt(_cursorIndexOfUtilityId));
        _item.setLogo(_cursor.getString(_cursorIndexOfLogo));
        _item.setCopyRight(_cursor.getString(_cursorIndexOfCopyRight));
        _item.setCustomerServiceNumber(_cursor.getString(_cursorIndexOfCustomerServiceNumber));
        _item.setCustomerServiceEmail(_cursor.getString(_cursorIndexOfCustomerServiceEmail));
        _item.setBillingEnquiriesNumber(_cursor.getString(_cursorIndexOfBillingEnquiriesNumber));
        _item.setBillingEnquiriesEmail(_cursor.getString(_cursorIndexOfBillingEnquiriesEmail));
        _item.setFacebook(_cursor.getString(_cursorIndexOfFacebook));
        _item.setTwitter(_cursor.getString(_cursorIndexOfTwitter));
        _item.setYoutube(_cursor.getString(_cursorIndexOfYoutube));
        _item.setLinkedIn(_cursor.getString(_cursorIndexOfLinkedIn));
        _item.setMapId(_cursor.getInt(_cursorIndexOfMapId));
        _item.setTwitterWidgetId(_cursor.getString(_cursorIndexOfTwitterWidgetId));
        _item.setRegistrationTermCond(_cursor.getString(_cursorIndexOfRegistrationTermCond));
        _item.setRegistrationPrivacyPol(_cursor.getString(_cursorIndexOfRegistrationPrivacyPol));
        _item.setDefaultLoginPage(_cursor.getString(_cursorIndexOfDefaultLoginPage));
        _item.setCompareChartType(_cursor.getString(_cursorIndexOfCompareChartType));
        _item.setChartOrientation(_cursor.getInt(_cursorIndexOfChartOrientation));
        final boolean _tmp;
        // A flag is rebuilt as any nonzero value meaning true. For example, a stored 1 or 2
        // becomes true and 0 becomes false.
        _tmp = _cursor.getInt(_cursorIndexOfIsExternalPowerRateLink) != 0;
        _item.setExternalPowerRateLink(_tmp);
        // The same setter name takes the text column here. Java picks the String overload from the
        // argument type, while the line above used the boolean overload for the flag column.
        _item.setExternalPowerRateLink(_cursor.getString(_cursorIndexOfExternalPowerRateLink));
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsExternalWaterRateLink) != 0;
        _item.setExternalWaterRateLink(_tmp_1);
        _item.setExternalWaterRateLink(_cursor.getString(_cursorIndexOfExternalWaterRateLink));
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsExternalGasRateLink) != 0;
        _item.setExternalGasRateLink(_tmp_2);
        _item.setExternalGasRateLink(_cursor.getString(_cursorIndexOfExternalGasRateLink));
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsExternalCrashLog) != 0;
        // IsExternalCrashLog has no companion text column, so only the boolean overload is called.
        _item.setExternalCrashLog(_tmp_3);
        _item.setEmailOption(_cursor.getInt(_cursorIndexOfEmailOption));
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsModernStyle) != 0;
        _item.setModernStyle(_tmp_4);
        // The two budget limits are read as ints. NetUsageInversion between them is rebuilt with
        // the nonzero test.
        _item.setMonthlyBudgetMaxLimit(_cursor.getInt(_cursorIndexOfMonthlyBudgetMaxLimit));
        final boolean _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfNetUsageInversion) != 0;
        _item.setNetUsageInversion(_tmp_5);
        _item.setIMonthlyBudgetMaxLimit(_cursor.getInt(_cursorIndexOfIMonthlyBudgetMaxLimit));
        final boolean _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfShowDecimal) != 0;
        _item.setShowDecimal(_tmp_6);
        // UptoDecimalPlaces is read on its own and does not depend on the ShowDecimal flag set
        // just above.
        _item.setUptoDecimalPlaces(_cursor.getInt(_cursorIndexOfUptoDecimalPlaces));
        _item.setWaterAllocationUnit(_cursor.getString(_cursorIndexOfWaterAllocationUnit));
        _item.setSolarDays(_cursor.getInt(_cursorIndexOfSolarDays));
        _item.setCalendarOrBilling(_cursor.getInt(_cursorIndexOfCalendarOrBilling));
        _item.setCopyRightES(_cursor.getString(_cursorIndexOfCopyRightES));
        _item.setUtilityName(_cursor.getString(_cursorIndexOfUtilityName));
        _item.setFacebookPageName(_cursor.getString(_cursorIndexOfFacebookPageName));
        _item.setTwitterScreenName(_cursor.getString(_cursorIndexOfTwitterScreenName));
        _item.setInstagramURL(_cursor.getString(_cursorIndexOfInstagramURL));
        // The coordinates are read with getDouble to match how they were bound with bindDouble on
        // insert.
        _item.setDefaultLatitude(_cursor.getDouble(_cursorIndexOfDefaultLatitude));
        _item.setDefaultLongitude(_cursor.getDouble(_cursorIndexOfDefaultLongitude));
        _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        // The template identifiers are read as ints and their names as strings, mirroring
        // parameters 45 to 49 of the insert.
        _item.setTemplateMasterID(_cursor.getInt(_cursorIndexOfTemplateMasterID));
        _item.setAMHTemplateTypeID(_cursor.getInt(_cursorIndexOfAMHTemplateTypeID));
        _item.setAMHTemplateTypeName(_cursor.getString(_cursorIndexOfAMHTemplateTypeName));
        _item.setAMBTemplateTypeID(_cursor.getInt(_cursorIndexOfAMBTemplateTypeID));
        _item.setAMBTemplateTypeName(_cursor.getString(_cursorIndexOfAMBTemplateTypeName));
        _item.setCaptcha(_cursor.getString(_cursorIndexOfCaptcha));
        final boolean _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsExternalPaymentLink) != 0;
        _item.setExternalPaymentLink(_tmp_7);
        // As with the other link pairs, the boolean overload receives the flag and the String
        // overload receives the link text.
        _item.setExternalPaymentLink(_cursor.getString(_cursorIndexOfExternalPaymentLink));
        _item.setUploadURL(_cursor.getString(_cursorIndexOfUploadURL));
        _item.setDownloadURL(_cursor.getString(_cursorIndexOfDownloadURL));
        _item.setPdfBillUrl(_cursor.getString(_cursorIndexOfPdfBillUrl));
        _item.setFAQ(_cursor.getString(_cursorIndexOfFAQ));
        _item.setHelpUrl(_cursor.getString(_cursorIndexOfHelpUrl));
        _item.setCompanyUrl(_cursor.getString(_cursorIndexOfCompanyUrl));
        _item.setTermsAndCondition(_cursor.getString(_cursorIndexOfTermsAndCondition));
        _item.setPrivacyPolicy(_cursor.getString(_cursorIndexOfPrivacyPolicy));
        _item.setGreenButtonUrl(_cursor.getString(_cursorIndexOfGreenButtonUrl));
        _item.setTimeOffset(_cursor.getString(_cursorIndexOfTimeOffset));
        // The two resend durations use getLong, so a value bound as a long above the int range is
        // not cut down on the way back.
        _item.setResendEmailOtpDuration(_cursor.getLong(_cursorIndexOfResendEmailOtpDuration));
        _item.setResendMobileOtpDuration(_cursor.getLong(_cursorIndexOfResendMobileOtpDuration));
        _item.setMaxAttempttoSubmitOTP(_cursor.getInt(_cursorIndexOfMaxAttempttoSubmitOTP));
        _result.add(_item);
      }
      // The list is returned from inside the try. The finally block still closes the cursor and
      // releases the query before the caller receives it.
      return _result;
    } finally {
      // Closing the cursor in finally frees it even if a column lookup or a setter threw partway
      // through.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one record by UtilityId and returns null when none matches. If several rows match,
   * only the first row the cursor returns is used.
   */
  @Override
  public GetUtilityData getUtilityDataByUtilityId(final int utilityId) {
    final String _sql = "SELECT * FROM UtilityData WHERE UtilityId = ?";
    // The pooled query is sized for one argument, matching the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite parameters are numbered from 1, so the id is bound at index 1.
    _statement.bindLong(_argIndex, utilityId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are resolved by name exactly as in getAll. The two read paths must be
      // changed together, or a record loaded by id will differ from the same record loaded through
      // getAll.
      final int _cursorIndexOfUtilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "UtilityId");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "Logo");
      final int _cursorIndexOfCopyRight = CursorUtil.getColumnIndexOrThrow(_cursor, "CopyRight");
      final int _cursorIndexOfCustomerServiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerServiceNumber");
      final int _cursorIndexOfCustomerServiceEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerServiceEmail");
      final int _cursorIndexOfBillingEnquiriesNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "BillingEnquiriesNumber");
      final int _cursorIndexOfBillingEnquiriesEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "BillingEnquiriesEmail");
      final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "Facebook");
      final int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "Twitter");
      final int _cursorIndexOfYoutube = CursorUtil.getColumnIndexOrThrow(_cursor, "Youtube");
      final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "LinkedIn");
      final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "MapId");
      final int _cursorIndexOfTwitterWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "TwitterWidgetId");
      final int _cursorIndexOfRegistrationTermCond = CursorUtil.getColumnIndexOrThrow(_cursor, "RegistrationTermCond");
      final int _cursorIndexOfRegistrationPrivacyPol = CursorUtil.getColumnIndexOrThrow(_cursor, "RegistrationPrivacyPol");
      final int _cursorIndexOfDefaultLoginPage = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultLoginPage");
      final int _cursorIndexOfCompareChartType = CursorUtil.getColumnIndexOrThrow(_cursor, "CompareChartType");
      final int _cursorIndexOfChartOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "ChartOrientation");
      final int _cursorIndexOfIsExternalPowerRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "IsExternalPowerRateLink");
      final int _cursorIndexOfExternalPowerRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "ExternalPowerRateLink");
      final int _cursorIndexOfIsExternalWaterRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "IsExternalWaterRateLink");
      final int _cursorIndexOfExternalWaterRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "ExternalWaterRateLink");
      final int _cursorIndexOfIsExternalGasRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "IsExternalGasRateLink");
      final int _cursorIndexOfExternalGasRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "ExternalGasRateLink");
      final int _cursorIndexOfIsExternalCrashLog = CursorUtil.getColumnIndexOrThrow(_cursor, "IsExternalCrashLog");
      final int _cursorIndexOfEmailOption = CursorUtil.getColumnIndexOrThrow(_cursor, "EmailOption");
      final int _cursorIndexOfIsModernStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "IsModernStyle");
      final int _cursorIndexOfMonthlyBudgetMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "MonthlyBudgetMaxLimit");
      final int _cursorIndexOfNetUsageInversion = CursorUtil.getColumnIndexOrThrow(_cursor, "NetUsageInversion");
      final int _cursorIndexOfIMonthlyBudgetMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "IMonthlyBudgetMaxLimit");
      final int _cursorIndexOfShowDecimal = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowDecimal");
      final int _cursorIndexOfUptoDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "UptoDecimalPlaces");
      final int _cursorIndexOfWaterAllocationUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "WaterAllocationUnit");
      final int _cursorIndexOfSolarDays = CursorUtil.getColumnIndexOrThrow(_cursor, "SolarDays");
      final int _cursorIndexOfCalendarOrBilling = CursorUtil.getColumnIndexOrThrow(_cursor, "CalendarOrBilling");
      final int _cursorIndexOfCopyRightES = CursorUtil.getColumnIndexOrThrow(_cursor, "CopyRightES");
      final int _cursorIndexOfUtilityName = CursorUtil.getColumnIndexOrThrow(_cursor, "UtilityName");
      final int _cursorIndexOfFacebookPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "FacebookPageName");
      final int _cursorIndexOfTwitterScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "TwitterScreenName");
      final int _cursorIndexOfInstagramURL = CursorUtil.getColumnIndexOrThrow(_cursor, "InstagramURL");
      final int _cursorIndexOfDefaultLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultLatitude");
      final int _cursorIndexOfDefaultLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultLongitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Longitude");
      final int _cursorIndexOfTemplateMasterID = CursorUtil.getColumnIndexOrThrow(_cursor, "TemplateMasterID");
      final int _cursorIndexOfAMHTemplateTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "AMHTemplateTypeID");
      final int _cursorIndexOfAMHTemplateTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "AMHTemplateTypeName");
      final int _cursorIndexOfAMBTemplateTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "AMBTemplateTypeID");
      final int _cursorIndexOfAMBTemplateTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "AMBTemplateTypeName");
      final int _cursorIndexOfCaptcha = CursorUtil.getColumnIndexOrThrow(_cursor, "Captcha");
      final int _cursorIndexOfIsExternalPaymentLink = CursorUtil.getColumnIndexOrThrow(_cursor, "IsExternalPaymentLink");
      final int _cursorIndexOfExternalPaymentLink = CursorUtil.getColumnIndexOrThrow(_cursor, "ExternalPaymentLink");
      final int _cursorIndexOfUploadURL = CursorUtil.getColumnIndexOrThrow(_cursor, "UploadURL");
      final int _cursorIndexOfDownloadURL = CursorUtil.getColumnIndexOrThrow(_cursor, "DownloadURL");
      final int _cursorIndexOfPdfBillUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "PdfBillUrl");
      final int _cursorIndexOfFAQ = CursorUtil.getColumnIndexOrThrow(_cursor, "FAQ");
      final int _cursorIndexOfHelpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "HelpUrl");
      final int _cursorIndexOfCompanyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyUrl");
      final int _cursorIndexOfTermsAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "TermsAndCondition");
      final int _cursorIndexOfPrivacyPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "PrivacyPolicy");
      final int _cursorIndexOfGreenButtonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "GreenButtonUrl");
      final int _cursorIndexOfTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "TimeOffset");
      final int _cursorIndexOfResendEmailOtpDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "ResendEmailOtpDuration");
      final int _cursorIndexOfResendMobileOtpDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "ResendMobileOtpDuration");
      final int _cursorIndexOfMaxAttempttoSubmitOTP = CursorUtil.getColumnIndexOrThrow(_cursor, "MaxAttempttoSubmitOTP");
      final GetUtilityData _result;
      // moveToFirst returns false on an empty result, which sends control to the null branch.
      // Otherwise only the first row is copied.
      if(_cursor.moveToFirst()) {
        _result = new GetUtilityData();
        // The field mapping here is the same as in getAll: ints, strings, doubles and longs are
        // read by column type, and flags use the nonzero test.
        _result.setUtilityId(_cursor.getInt(_cursorIndexOfUtilityId));
        _result.setLogo(_cursor.getString(_cursorIndexOfLogo));
        _result.setCopyRight(_cursor.getString(_cursorIndexOfCopyRight));
        _result.setCustomerServiceNumber(_cursor.getString(_cursorIndexOfCustomerServiceNumber));
        _result.setCustomerServiceEmail(_cursor.getString(_cursorIndexOfCustomerServiceEmail));
        _result.setBillingEnquiriesNumber(_cursor.getString(_cursorIndexOfBillingEnquiriesNumber));
        _result.setBillingEnquiriesEmail(_cursor.getString(_cursorIndexOfBillingEnquiriesEmail));
        _result.setFacebook(_cursor.getString(_cursorIndexOfFacebook));
        _result.setTwitter(_cursor.getString(_cursorIndexOfTwitter));
        _result.setYoutube(_cursor.getString(_cursorIndexOfYoutube));
        _result.setLinkedIn(_cursor.getString(_cursorIndexOfLinkedIn));
        _result.setMapId(_cursor.getInt(_cursorIndexOfMapId));
        _result.setTwitterWidgetId(_cursor.getString(_cursorIndexOfTwitterWidgetId));
        _result.setRegistrationTermCond(_cursor.getString(_cursorIndexOfRegistrationTermCond));
        _result.setRegistrationPrivacyPol(_cursor.getString(_cursorIndexOfRegistrationPrivacyPol));
        _result.setDefaultLoginPage(_cursor.getString(_cursorIndexOfDefaultLoginPage));
        _result.setCompareChartType(_cursor.getString(_cursorIndexOfCompareChartType));
        _result.setChartOrientation(_cursor.getInt(_cursorIndexOfChartOrientation));
        final boolean _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsExternalPowerRateLink) != 0;
        _result.setExternalPowerRateLink(_tmp);
        // The String overload receives the power-rate link text, while the boolean overload above
        // received its flag.
        _result.setExternalPowerRateLink(_cursor.getString(_cursorIndexOfExternalPowerRateLink));
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsExternalWaterRateLink) != 0;
        _result.setExternalWaterRateLink(_tmp_1);
        _result.setExternalWaterRateLink(_cursor.getString(_cursorIndexOfExternalWaterRateLink));
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsExternalGasRateLink) != 0;
        _result.setExternalGasRateLink(_tmp_2);
        _result.setExternalGasRateLink(_cursor.getString(_cursorIndexOfExternalGasRateLink));
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsExternalCrashLog) != 0;
        // Sets the crash-log flag. Like the other flags, it is decoded with the nonzero test.
        _result.setExternalCrashLog(_tmp_3);
        _result.setEmailOption(_cursor.getInt(_cursorIndexOfEmailOption));
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsModernStyle) != 0;
        _result.setModernStyle(_tmp_4);
        _result.setMonthlyBudgetMaxLimit(_cursor.getInt(_cursorIndexOfMonthlyBudgetMaxLimit));
        final boolean _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfNetUsageInversion) != 0;
        _result.setNetUsageInversion(_tmp_5);
        _result.setIMonthlyBudgetMaxLimit(_cursor.getInt(_cursorIndexOfIMonthlyBudgetMaxLimit));
        final boolean _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfShowDecimal) != 0;
        _result.setShowDecimal(_tmp_6);
        _result.setUptoDecimalPlaces(_cursor.getInt(_cursorIndexOfUptoDecimalPlaces));
        _result.setWaterAllocationUnit(_cursor.getString(_cursorIndexOfWaterAllocationUnit));
        _result.setSolarDays(_cursor.getInt(_cursorIndexOfSolarDays));
        _result.setCalendarOrBilling(_cursor.getInt(_cursorIndexOfCalendarOrBilling));
        _result.setCopyRightES(_cursor.getString(_cursorIndexOfCopyRightES));
        _result.setUtilityName(_cursor.getString(_cursorIndexOfUtilityName));
        _result.setFacebookPageName(_cursor.getString(_cursorIndexOfFacebookPageName));
        _result.setTwitterScreenName(_cursor.getString(_cursorIndexOfTwitterScreenName));
        _result.setInstagramURL(_cursor.getString(_cursorIndexOfInstagramURL));
        // The coordinates are restored as doubles, exactly as they were stored.
        _result.setDefaultLatitude(_cursor.getDouble(_cursorIndexOfDefaultLatitude));
        _result.setDefaultLongitude(_cursor.getDouble(_cursorIndexOfDefaultLongitude));
        _result.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _result.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        _result.setTemplateMasterID(_cursor.getInt(_cursorIndexOfTemplateMasterID));
        _result.setAMHTemplateTypeID(_cursor.getInt(_cursorIndexOfAMHTemplateTypeID));
        _result.setAMHTemplateTypeName(_cursor.getString(_cursorIndexOfAMHTemplateTypeName));
        _result.setAMBTemplateTypeID(_cursor.getInt(_cursorIndexOfAMBTemplateTypeID));
        _result.setAMBTemplateTypeName(_cursor.getString(_cursorIndexOfAMBTemplateTypeName));
        _result.setCaptcha(_cursor.getString(_cursorIndexOfCaptcha));
        final boolean _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsExternalPaymentLink) != 0;
        _result.setExternalPaymentLink(_tmp_7);
        _result.setExternalPaymentLink(_cursor.getString(_cursorIndexOfExternalPaymentLink));
        _result.setUploadURL(_cursor.getString(_cursorIndexOfUploadURL));
        _result.setDownloadURL(_cursor.getString(_cursorIndexOfDownloadURL));
        _result.setPdfBillUrl(_cursor.getString(_cursorIndexOfPdfBillUrl));
        _result.setFAQ(_cursor.getString(_cursorIndexOfFAQ));
        _result.setHelpUrl(_cursor.getString(_cursorIndexOfHelpUrl));
        _result.setCompanyUrl(_cursor.getString(_cursorIndexOfCompanyUrl));
        _result.setTermsAndCondition(_cursor.getString(_cursorIndexOfTermsAndCondition));
        _result.setPrivacyPolicy(_cursor.getString(_cursorIndexOfPrivacyPolicy));
        _result.setGreenButtonUrl(_cursor.getString(_cursorIndexOfGreenButtonUrl));
        _result.setTimeOffset(_cursor.getString(_cursorIndexOfTimeOffset));
        // The durations are read as longs, in step with bindLong on the insert path.
        _result.setResendEmailOtpDuration(_cursor.getLong(_cursorIndexOfResendEmailOtpDuration));
        _result.setResendMobileOtpDuration(_cursor.getLong(_cursorIndexOfResendMobileOtpDuration));
        _result.setMaxAttempttoSubmitOTP(_cursor.getInt(_cursorIndexOfMaxAttempttoSubmitOTP));
      } else {
        // No row has the requested id. Callers must handle the null result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the one-argument query is returned to the pool, whether a record,
      // null or an exception comes out of the try.
      _cursor.close();
      _statement.release();
    }
  }
}
