/*
 * Defines the on-disk SQLite schema of the app's local Room database and hands out the data-access
 * objects that read and write it. createOpenHelper supplies a RoomOpenHelper delegate that
 * creates, drops, migrates and validates fifteen tables, and it opens a file named DE.db through
 * the framework SQLite helper. When the database opens, the schema identity hash stored in
 * room_master_table and each table's live shape are compared against the expectations coded here,
 * and any mismatch stops the open. createInvalidationTracker registers the same fifteen tables so
 * that observers learn of writes, and clearAllTables empties them in one transaction. Each DAO
 * getter builds its implementation once, on first use, and shares this database instance with it.
 */
package com.pelnelio.scm.application.data.database;

import androidx.room.RoomOpenHelper;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.util.TableInfo;

import com.pelnelio.scm.application.data.database.dao.BannerIfoDAO;
import com.pelnelio.scm.application.data.database.dao.BannerIfoDAO_Impl;
import com.pelnelio.scm.application.data.database.dao.GuestRoleDao;
import com.pelnelio.scm.application.data.database.dao.GuestRoleDao_Impl;
import com.pelnelio.scm.application.data.database.dao.HideShowDAO;
import com.pelnelio.scm.application.data.database.dao.HideShowDAO_Impl;
import com.pelnelio.scm.application.data.database.dao.LabelDAO;
import com.pelnelio.scm.application.data.database.dao.LabelDAO_Impl;
import com.pelnelio.scm.application.data.database.dao.LastUpdatedApiDao;
import com.pelnelio.scm.application.data.database.dao.LastUpdatedApiDao_Impl;
import com.pelnelio.scm.application.data.database.dao.LoginUserDao;
import com.pelnelio.scm.application.data.database.dao.LoginUserDao_Impl;
import com.pelnelio.scm.application.data.database.dao.MaintenanceDao;
import com.pelnelio.scm.application.data.database.dao.MaintenanceDao_Impl;
import com.pelnelio.scm.application.data.database.dao.MasterUrlDao;
import com.pelnelio.scm.application.data.database.dao.MasterUrlDao_Impl;
import com.pelnelio.scm.application.data.database.dao.MeterTypeDAO;
import com.pelnelio.scm.application.data.database.dao.MeterTypeDAO_Impl;
import com.pelnelio.scm.application.data.database.dao.MetricSystemDAO;
import com.pelnelio.scm.application.data.database.dao.MetricSystemDAO_Impl;
import com.pelnelio.scm.application.data.database.dao.OutagePolygonDAO;
import com.pelnelio.scm.application.data.database.dao.OutagePolygonDAO_Impl;
import com.pelnelio.scm.application.data.database.dao.ReadRightRoleDAO;
import com.pelnelio.scm.application.data.database.dao.ReadRightRoleDAO_Impl;
import com.pelnelio.scm.application.data.database.dao.ServiceAddressDAO;
import com.pelnelio.scm.application.data.database.dao.ServiceAddressDAO_Impl;
import com.pelnelio.scm.application.data.database.dao.ThemeConfigurationDAO;
import com.pelnelio.scm.application.data.database.dao.ThemeConfigurationDAO_Impl;
import com.pelnelio.scm.application.data.database.dao.UtilityDataDAO;
import com.pelnelio.scm.application.data.database.dao.UtilityDataDAO_Impl;


import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database class: the abstract parent declares the DAO getters, and this class implements
 * them along with the schema callbacks Room needs to open, create and check the file. The table
 * list appears in four places, in the same order: createAllTables, dropAllTables, onValidateSchema
 * and createInvalidationTracker, plus the DELETE list in clearAllTables. Adding or renaming a
 * table means editing every one of these together with the identity hash. Otherwise validation
 * fails, or observers miss changes to the new table.
 */
public final class SCMDatabase_Impl extends SCMDatabase {
    /**
     * Cache for the lazily built DAO. It is volatile so that a thread reading it outside the lock
     * in the getter sees a fully constructed object once another thread has assigned it. The other
     * fourteen DAO fields below follow the same rule and stay null until their getter is first
     * called.
     */
    private volatile BannerIfoDAO _bannerIfoDAO;

    private volatile GuestRoleDao _guestRoleDao;

    private volatile HideShowDAO _hideShowDAO;

    private volatile LabelDAO _labelDAO;

    private volatile LastUpdatedApiDao _lastUpdatedApiDao;

    private volatile LoginUserDao _loginUserDao;

    private volatile MaintenanceDao _maintenanceDao;

    private volatile MasterUrlDao _masterUrlDao;

    private volatile MeterTypeDAO _meterTypeDAO;

    private volatile MetricSystemDAO _metricSystemDAO;

    private volatile OutagePolygonDAO _outagePolygonDAO;

    private volatile ReadRightRoleDAO _readRightRoleDAO;

    private volatile ServiceAddressDAO _serviceAddressDAO;

    private volatile ThemeConfigurationDAO _themeConfigurationDAO;

    /**
     * Last of the fifteen cached DAOs. No code path resets any of them to null, so each one lives
     * as long as this database object.
     */
    private volatile UtilityDataDAO _utilityDataDAO;

    /**
     * Builds the helper that owns the SQLite connection. All schema knowledge sits in the
     * anonymous delegate, and the returned helper calls into it whenever the file is created,
     * upgraded or opened.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built with schema version 34. RoomOpenHelper compares that number with
        // the version stored in the file: if the file is lower, it runs migrations from the
        // configuration, and on a fresh file it calls createAllTables.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(34) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Labels are keyed on the pair (ControlId, LanguageCode), so one control can have
                // one row per language. A second insert with the same pair collides, while the
                // same ControlId with another LanguageCode does not.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LabelTable` (`ControlGuId` TEXT NOT NULL, `ControlId` TEXT NOT NULL, `ControlText` TEXT NOT NULL, `ControlTitle` TEXT NOT NULL, `ControlPlaceHolder` TEXT NOT NULL, `LanguageCode` TEXT NOT NULL, `ModuleGuId` TEXT NOT NULL, `LastUpdated` TEXT NOT NULL, `ErrorMessage` TEXT NOT NULL, PRIMARY KEY(`ControlId`, `LanguageCode`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `MasterUrlTable` (`MasterID` TEXT NOT NULL, `ServiceName` TEXT NOT NULL, `LastUpdated` TEXT NOT NULL, PRIMARY KEY(`MasterID`))");
                // maintenanceID is the only INTEGER PRIMARY KEY AUTOINCREMENT besides
                // bannerInfoId. SQLite assigns it when a row is inserted without one and never
                // reuses a value, even after rows are deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MaintenanceTable` (`maintenanceID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UtilityId` INTEGER NOT NULL, `ExperienceId` INTEGER NOT NULL, `UpdatedBy` INTEGER NOT NULL, `MaintenanceDuration` INTEGER NOT NULL, `MaintenanceStartDate` TEXT NOT NULL, `MaintenanceEndDate` TEXT NOT NULL, `LastUpdated` TEXT NOT NULL, `MaintenanceDetail` TEXT NOT NULL, `MaintenanceStatus` INTEGER NOT NULL)");
                // The widest table, with 65 columns, all NOT NULL and keyed on UtilityId alone.
                // Every column here must also appear, with the same type and nullability, in the
                // UtilityData block of onValidateSchema, or opening fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `UtilityData` (`UtilityId` INTEGER NOT NULL, `Logo` TEXT NOT NULL, `CopyRight` TEXT NOT NULL, `CustomerServiceNumber` TEXT NOT NULL, `CustomerServiceEmail` TEXT NOT NULL, `BillingEnquiriesNumber` TEXT NOT NULL, `BillingEnquiriesEmail` TEXT NOT NULL, `Facebook` TEXT NOT NULL, `Twitter` TEXT NOT NULL, `Youtube` TEXT NOT NULL, `LinkedIn` TEXT NOT NULL, `MapId` INTEGER NOT NULL, `TwitterWidgetId` TEXT NOT NULL, `RegistrationTermCond` TEXT NOT NULL, `RegistrationPrivacyPol` TEXT NOT NULL, `DefaultLoginPage` TEXT NOT NULL, `CompareChartType` TEXT NOT NULL, `ChartOrientation` INTEGER NOT NULL, `IsExternalPowerRateLink` INTEGER NOT NULL, `ExternalPowerRateLink` TEXT NOT NULL, `IsExternalWaterRateLink` INTEGER NOT NULL, `ExternalWaterRateLink` TEXT NOT NULL, `IsExternalGasRateLink` INTEGER NOT NULL, `ExternalGasRateLink` TEXT NOT NULL, `IsExternalCrashLog` INTEGER NOT NULL, `EmailOption` INTEGER NOT NULL, `IsModernStyle` INTEGER NOT NULL, `MonthlyBudgetMaxLimit` INTEGER NOT NULL, `NetUsageInversion` INTEGER NOT NULL, `IMonthlyBudgetMaxLimit` INTEGER NOT NULL, `ShowDecimal` INTEGER NOT NULL, `UptoDecimalPlaces` INTEGER NOT NULL, `WaterAllocationUnit` TEXT NOT NULL, `SolarDays` INTEGER NOT NULL, `CalendarOrBilling` INTEGER NOT NULL, `CopyRightES` TEXT NOT NULL, `UtilityName` TEXT NOT NULL, `FacebookPageName` TEXT NOT NULL, `TwitterScreenName` TEXT NOT NULL, `InstagramURL` TEXT NOT NULL, `DefaultLatitude` REAL NOT NULL, `DefaultLongitude` REAL NOT NULL, `Latitude` REAL NOT NULL, `Longitude` REAL NOT NULL, `TemplateMasterID` INTEGER NOT NULL, `AMHTemplateTypeID` INTEGER NOT NULL, `AMHTemplateTypeName` TEXT NOT NULL, `AMBTemplateTypeID` INTEGER NOT NULL, `AMBTemplateTypeName` TEXT NOT NULL, `Captcha` TEXT NOT NULL, `IsExternalPaymentLink` INTEGER NOT NULL, `ExternalPaymentLink` TEXT NOT NULL, `UploadURL` TEXT NOT NULL, `DownloadURL` TEXT NOT NULL, `PdfBillUrl` TEXT NOT NULL, `FAQ` TEXT NOT NULL, `HelpUrl` TEXT NOT NULL, `CompanyUrl` TEXT NOT NULL, `TermsAndCondition` TEXT NOT NULL, `PrivacyPolicy` TEXT NOT NULL, `GreenButtonUrl` TEXT NOT NULL, `TimeOffset` TEXT NOT NULL, `ResendEmailOtpDuration` INTEGER NOT NULL, `ResendMobileOtpDuration` INTEGER NOT NULL, `MaxAttempttoSubmitOTP` INTEGER NOT NULL, PRIMARY KEY(`UtilityId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `MetricSystemData` (`ConfigId` TEXT NOT NULL, `Key` TEXT NOT NULL, `Value` TEXT NOT NULL, `Format` TEXT NOT NULL, `Type` TEXT NOT NULL, `SampleData` TEXT NOT NULL, PRIMARY KEY(`ConfigId`))");
                // The composite key (RoleID, RightName) lets one role hold many rights as separate
                // rows, for example RoleID 3 with two different RightName values gives two rows.
                // AccountNumber is not part of the key, so the same role and right cannot be
                // stored twice for different accounts.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ReadRightRole` (`RoleID` INTEGER NOT NULL, `RoleName` TEXT NOT NULL, `RightName` TEXT NOT NULL, `AccountNumber` TEXT NOT NULL, PRIMARY KEY(`RoleID`, `RightName`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ThemeConfiguration` (`ConfigID` INTEGER NOT NULL, `UtilityID` INTEGER NOT NULL, `ModuleName` TEXT NOT NULL, `ConfigOption` TEXT NOT NULL, `ConfigValue` TEXT NOT NULL, PRIMARY KEY(`ConfigID`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `BannerURLInfo` (`bannerInfoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `BannerContent` TEXT NOT NULL, `LinkURL` TEXT NOT NULL, `NavigationMode` INTEGER NOT NULL)");
                // Has exactly the same columns and key as ThemeConfiguration but is a separate
                // table, so rows written to one never show up in the other.
                db.execSQL("CREATE TABLE IF NOT EXISTS `OutagePolygonTheme` (`ConfigID` INTEGER NOT NULL, `UtilityID` INTEGER NOT NULL, `ModuleName` TEXT NOT NULL, `ConfigOption` TEXT NOT NULL, `ConfigValue` TEXT NOT NULL, PRIMARY KEY(`ConfigID`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `HideShowData` (`FeatureId` INTEGER NOT NULL, `FeatureName` TEXT NOT NULL, `Status` INTEGER NOT NULL, PRIMARY KEY(`FeatureId`))");
                // Keyed on (ServiceAccountNumber, CustomerNumber), so one service account number
                // may appear once per customer number. The other 44 columns are all NOT NULL, so
                // any insert must supply values for them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ServiceAddress` (`MailingAddress` TEXT NOT NULL, `PerLess` INTEGER NOT NULL, `AccountClass` TEXT NOT NULL, `PaperLessStatus` TEXT NOT NULL, `FirstName` TEXT NOT NULL, `MiddleName` TEXT NOT NULL, `LastName` TEXT NOT NULL, `Email` TEXT NOT NULL, `SecondaryEmail` TEXT NOT NULL, `MobilePhone` TEXT NOT NULL, `SecondaryPhone` TEXT NOT NULL, `RoleId` INTEGER NOT NULL, `RoleName` TEXT NOT NULL, `ServiceAccountNumber` TEXT NOT NULL, `CustomerNumber` TEXT NOT NULL, `Address1` TEXT NOT NULL, `Address2` TEXT NOT NULL, `Address3` TEXT NOT NULL, `City` TEXT NOT NULL, `State` TEXT NOT NULL, `StateAbbr` TEXT NOT NULL, `Country` TEXT NOT NULL, `CountryAbbr` TEXT NOT NULL, `ZipCode` TEXT NOT NULL, `IsDefaultAccount` INTEGER NOT NULL, `AccountNickName` TEXT NOT NULL, `PremiseNumber` TEXT NOT NULL, `PremiseId` INTEGER NOT NULL, `AccountType` INTEGER NOT NULL, `CustomerType` INTEGER NOT NULL, `Status` INTEGER NOT NULL, `AccountId` INTEGER NOT NULL, `CustomerName` TEXT NOT NULL, `CoAppName` TEXT NOT NULL, `Device` TEXT NOT NULL, `NetMetering` TEXT NOT NULL, `Contract` TEXT NOT NULL, `MeterList` TEXT NOT NULL, `AmiFlag` INTEGER NOT NULL, `closingDate` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `InvalidAccounts` TEXT NOT NULL, `DateOfBirth` TEXT NOT NULL, `isPIPPAcct` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `ebillPopUpFlag` INTEGER NOT NULL, PRIMARY KEY(`ServiceAccountNumber`, `CustomerNumber`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `LogInUserTable` (`id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `middleName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `email` TEXT NOT NULL, `userName` TEXT NOT NULL, `status` TEXT NOT NULL, `cdcEmail` TEXT NOT NULL, `isEmailNotEqualCdcEmail` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // LastUpdated is the only column in the whole schema declared without NOT NULL.
                // The matching validation entry below passes false for notNull, and the two must
                // stay in step.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LastApiUpdateTable` (`MasterID` TEXT NOT NULL, `LastUpdated` TEXT, PRIMARY KEY(`MasterID`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `GuestRole` (`RoleID` INTEGER NOT NULL, `RoleName` TEXT NOT NULL, PRIMARY KEY(`RoleID`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `MeterTypeDE` (`AccountNumber` TEXT NOT NULL, `AmiMeter` INTEGER NOT NULL, `MeterNumber` TEXT NOT NULL, PRIMARY KEY(`AccountNumber`))");
                // Room's bookkeeping table, separate from the entity tables. It is created here
                // but never dropped in dropAllTables, so it survives a destructive rebuild and is
                // simply overwritten.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the schema identity hash under a fixed row id. INSERT OR REPLACE keeps a
                // single row, so rerunning creation replaces the old hash instead of adding a
                // second one. RoomOpenHelper reads this row on every open and compares it with the
                // hash passed at the end of createOpenHelper.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '303485623444b55d1abe1ae953099e71')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `LabelTable`");
                db.execSQL("DROP TABLE IF EXISTS `MasterUrlTable`");
                db.execSQL("DROP TABLE IF EXISTS `MaintenanceTable`");
                db.execSQL("DROP TABLE IF EXISTS `UtilityData`");
                db.execSQL("DROP TABLE IF EXISTS `MetricSystemData`");
                db.execSQL("DROP TABLE IF EXISTS `ReadRightRole`");
                db.execSQL("DROP TABLE IF EXISTS `ThemeConfiguration`");
                db.execSQL("DROP TABLE IF EXISTS `BannerURLInfo`");
                db.execSQL("DROP TABLE IF EXISTS `OutagePolygonTheme`");
                db.execSQL("DROP TABLE IF EXISTS `HideShowData`");
                db.execSQL("DROP TABLE IF EXISTS `ServiceAddress`");
                db.execSQL("DROP TABLE IF EXISTS `LogInUserTable`");
                db.execSQL("DROP TABLE IF EXISTS `LastApiUpdateTable`");
                db.execSQL("DROP TABLE IF EXISTS `GuestRole`");
                db.execSQL("DROP TABLE IF EXISTS `MeterTypeDE`");
                // A registered callback cannot be cast to the expected callback type
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    mCallbacks.get(0).getClass();
                    throw new ClassCastException();
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // A registered callback cannot be cast to the expected callback type
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    mCallbacks.get(0).getClass();
                    throw new ClassCastException();
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the open handle on the database object, which the DAOs and transaction
                // methods use for their queries.
                mDatabase = db;
                // Sets up the invalidation tracker on this connection, using the table list from
                // createInvalidationTracker, before any DAO query runs. Without this call,
                // observers registered on the tables would not be notified of writes.
                internalInitInvalidationTracker(db);
                // A registered callback cannot be cast to the expected callback type
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    mCallbacks.get(0).getClass();
                    throw new ClassCastException();
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                final ArrayList<String> _triggers = new ArrayList<String>();
                final Cursor _cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (_cursor.moveToNext()) {
                        _triggers.add(_cursor.getString(0));
                    }
                } finally {
                    _cursor.close();
                }
                // Drop the FTS content sync triggers before migrating
                for (String _trigger : _triggers) {
                    // Only triggers whose names carry this prefix are removed; any other trigger
                    // in the file is left alone. This schema creates no triggers in
                    // createAllTables, so on a file built from it the loop usually finds nothing
                    // to drop.
                    if (_trigger.startsWith("room_fts_content_sync_")) {
                        db.execSQL("DROP TRIGGER IF EXISTS ".concat(_trigger));
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Capacity 9 equals LabelTable's column count. Each Column is built from the name,
                // the declared type, whether it is NOT NULL, its position in the primary key (0 if
                // it is not part of the key), and a null default that matches the absence of
                // DEFAULT clauses in the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsLabelTable = new HashMap<String, TableInfo.Column>(9);
                _columnsLabelTable.put("ControlGuId", new TableInfo.Column("ControlGuId", "TEXT", true, 0, null, 1));
                // Key position 1 together with LanguageCode at position 2 describes PRIMARY
                // KEY(ControlId, LanguageCode) in that order. Swapping the positions here without
                // changing the CREATE statement would make validation fail.
                _columnsLabelTable.put("ControlId", new TableInfo.Column("ControlId", "TEXT", true, 1, null, 1));
                _columnsLabelTable.put("ControlText", new TableInfo.Column("ControlText", "TEXT", true, 0, null, 1));
                _columnsLabelTable.put("ControlTitle", new TableInfo.Column("ControlTitle", "TEXT", true, 0, null, 1));
                _columnsLabelTable.put("ControlPlaceHolder", new TableInfo.Column("ControlPlaceHolder", "TEXT", true, 0, null, 1));
                _columnsLabelTable.put("LanguageCode", new TableInfo.Column("LanguageCode", "TEXT", true, 2, null, 1));
                _columnsLabelTable.put("ModuleGuId", new TableInfo.Column("ModuleGuId", "TEXT", true, 0, null, 1));
                _columnsLabelTable.put("LastUpdated", new TableInfo.Column("LastUpdated", "TEXT", true, 0, null, 1));
                _columnsLabelTable.put("ErrorMessage", new TableInfo.Column("ErrorMessage", "TEXT", true, 0, null, 1));
                // Empty because LabelTable declares no foreign keys or indices. The same holds for
                // every table in this schema.
                final HashSet _foreignKeysLabelTable = new HashSet(0);
                final HashSet _indicesLabelTable = new HashSet(0);
                final TableInfo _infoLabelTable = new TableInfo("LabelTable", _columnsLabelTable, _foreignKeysLabelTable, _indicesLabelTable);
                // Reads the table as SQLite reports it. If the table is missing, the result has no
                // columns and the comparison below fails.
                final TableInfo _existingLabelTable = TableInfo.read(db, "LabelTable");
                // On a mismatch this returns an invalid result whose message names the table, the
                // entity class it was checked against, and both expected and found layouts.
                // RoomOpenHelper turns that result into an exception, so the database does not
                // open with a schema this code cannot read.
                if (!_infoLabelTable.equals(_existingLabelTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "LabelTable(com.pelnelio.scm.application.data.database.entities.LabelData).\n"
                            + " Expected:\n" + _infoLabelTable + "\n"
                            + " Found:\n" + _existingLabelTable);
                }
                // Single-column key: MasterID at position 1, and the other two columns at position
                // 0.
                final HashMap<String, TableInfo.Column> _columnsMasterUrlTable = new HashMap<String, TableInfo.Column>(3);
                _columnsMasterUrlTable.put("MasterID", new TableInfo.Column("MasterID", "TEXT", true, 1, null, 1));
                _columnsMasterUrlTable.put("ServiceName", new TableInfo.Column("ServiceName", "TEXT", true, 0, null, 1));
                _columnsMasterUrlTable.put("LastUpdated", new TableInfo.Column("LastUpdated", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysMasterUrlTable = new HashSet(0);
                final HashSet _indicesMasterUrlTable = new HashSet(0);
                final TableInfo _infoMasterUrlTable = new TableInfo("MasterUrlTable", _columnsMasterUrlTable, _foreignKeysMasterUrlTable, _indicesMasterUrlTable);
                final TableInfo _existingMasterUrlTable = TableInfo.read(db, "MasterUrlTable");
                if (!_infoMasterUrlTable.equals(_existingMasterUrlTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "MasterUrlTable(com.pelnelio.scm.application.data.database.entities.MasterData).\n"
                            + " Expected:\n" + _infoMasterUrlTable + "\n"
                            + " Found:\n" + _existingMasterUrlTable);
                }
                // maintenanceID is described only as INTEGER, not NULL key position 1. The
                // AUTOINCREMENT keyword in the CREATE statement is not part of what TableInfo
                // compares here.
                final HashMap<String, TableInfo.Column> _columnsMaintenanceTable = new HashMap<String, TableInfo.Column>(10);
                _columnsMaintenanceTable.put("maintenanceID", new TableInfo.Column("maintenanceID", "INTEGER", true, 1, null, 1));
                _columnsMaintenanceTable.put("UtilityId", new TableInfo.Column("UtilityId", "INTEGER", true, 0, null, 1));
                _columnsMaintenanceTable.put("ExperienceId", new TableInfo.Column("ExperienceId", "INTEGER", true, 0, null, 1));
                _columnsMaintenanceTable.put("UpdatedBy", new TableInfo.Column("UpdatedBy", "INTEGER", true, 0, null, 1));
                _columnsMaintenanceTable.put("MaintenanceDuration", new TableInfo.Column("MaintenanceDuration", "INTEGER", true, 0, null, 1));
                _columnsMaintenanceTable.put("MaintenanceStartDate", new TableInfo.Column("MaintenanceStartDate", "TEXT", true, 0, null, 1));
                _columnsMaintenanceTable.put("MaintenanceEndDate", new TableInfo.Column("MaintenanceEndDate", "TEXT", true, 0, null, 1));
                _columnsMaintenanceTable.put("LastUpdated", new TableInfo.Column("LastUpdated", "TEXT", true, 0, null, 1));
                _columnsMaintenanceTable.put("MaintenanceDetail", new TableInfo.Column("MaintenanceDetail", "TEXT", true, 0, null, 1));
                _columnsMaintenanceTable.put("MaintenanceStatus", new TableInfo.Column("MaintenanceStatus", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysMaintenanceTable = new HashSet(0);
                final HashSet _indicesMaintenanceTable = new HashSet(0);
                final TableInfo _infoMaintenanceTable = new TableInfo("MaintenanceTable", _columnsMaintenanceTable, _foreignKeysMaintenanceTable, _indicesMaintenanceTable);
                final TableInfo _existingMaintenanceTable = TableInfo.read(db, "MaintenanceTable");
                if (!_infoMaintenanceTable.equals(_existingMaintenanceTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "MaintenanceTable(com.pelnelio.scm.application.data.database.entities.MaintenanceDataEntity).\n"
                            + " Expected:\n" + _infoMaintenanceTable + "\n"
                            + " Found:\n" + _existingMaintenanceTable);
                }
                // Capacity 65 matches the 65 columns in the UtilityData CREATE statement. A column
                // added to one list and not the other makes equals fail.
                final HashMap<String, TableInfo.Column> _columnsUtilityData = new HashMap<String, TableInfo.Column>(65);
                _columnsUtilityData.put("UtilityId", new TableInfo.Column("UtilityId", "INTEGER", true, 1, null, 1));
                _columnsUtilityData.put("Logo", new TableInfo.Column("Logo", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("CopyRight", new TableInfo.Column("CopyRight", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("CustomerServiceNumber", new TableInfo.Column("CustomerServiceNumber", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("CustomerServiceEmail", new TableInfo.Column("CustomerServiceEmail", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("BillingEnquiriesNumber", new TableInfo.Column("BillingEnquiriesNumber", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("BillingEnquiriesEmail", new TableInfo.Column("BillingEnquiriesEmail", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("Facebook", new TableInfo.Column("Facebook", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("Twitter", new TableInfo.Column("Twitter", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("Youtube", new TableInfo.Column("Youtube", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("LinkedIn", new TableInfo.Column("LinkedIn", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("MapId", new TableInfo.Column("MapId", "INTEGER", true, 0, null, 1));
                _columnsUtilityData.put("TwitterWidgetId", new TableInfo.Column("TwitterWidgetId", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("RegistrationTermCond", new TableInfo.Column("RegistrationTermCond", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("RegistrationPrivacyPol", new TableInfo.Column("RegistrationPrivacyPol", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("DefaultLoginPage", new TableInfo.Column("DefaultLoginPage", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("CompareChartType", new TableInfo.Column("CompareChartType", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("ChartOrientation", new TableInfo.Column("ChartOrientation", "INTEGER", true, 0, null, 1));
                _columnsUtilityData.put("IsExternalPowerRateLink", new TableInfo.Column("IsExternalPowerRateLink", "INTEGER", true, 0, null, 1));
                _columnsUtilityData.put("ExternalPowerRateLink", new TableInfo.Column("ExternalPowerRateLink", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("IsExternalWaterRateLink", new TableInfo.Column("IsExternalWaterRateLink", "INTEGER", true, 0, null, 1));
                _columnsUtilityData.put("ExternalWaterRateLink", new TableInfo.Column("ExternalWaterRateLink", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("IsExternalGasRateLink", new TableInfo.Column("IsExternalGasRateLink", "INTEGER", true, 0, null, 1));
                _columnsUtilityData.put("ExternalGasRateLink", new TableInfo.Column("ExternalGasRateLink", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("IsExternalCrashLog", new TableInfo.Column("IsExternalCrashLog", "INTEGER", true, 0, null, 1));
                _columnsUtilityData.put("EmailOption", new TableInfo.Column("EmailOption", "INTEGER", true, 0, null, 1));
                _columnsUtilityData.put("IsModernStyle", new TableInfo.Column("IsModernStyle", "INTEGER", true, 0, null, 1));
                _columnsUtilityData.put("MonthlyBudgetMaxLimit", new TableInfo.Column("MonthlyBudgetMaxLimit", "INTEGER", true, 0, null, 1));
                _columnsUtilityData.put("NetUsageInversion", new TableInfo.Column("NetUsageInversion", "INTEGER", true, 0, null, 1));
                _columnsUtilityData.put("IMonthlyBudgetMaxLimit", new TableInfo.Column("IMonthlyBudgetMaxLimit", "INTEGER", true, 0, null, 1));
                _columnsUtilityData.put("ShowDecimal", new TableInfo.Column("ShowDecimal", "INTEGER", true, 0, null, 1));
                _columnsUtilityData.put("UptoDecimalPlaces", new TableInfo.Column("UptoDecimalPlaces", "INTEGER", true, 0, null, 1));
                _columnsUtilityData.put("WaterAllocationUnit", new TableInfo.Column("WaterAllocationUnit", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("SolarDays", new TableInfo.Column("SolarDays", "INTEGER", true, 0, null, 1));
                _columnsUtilityData.put("CalendarOrBilling", new TableInfo.Column("CalendarOrBilling", "INTEGER", true, 0, null, 1));
                _columnsUtilityData.put("CopyRightES", new TableInfo.Column("CopyRightES", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("UtilityName", new TableInfo.Column("UtilityName", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("FacebookPageName", new TableInfo.Column("FacebookPageName", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("TwitterScreenName", new TableInfo.Column("TwitterScreenName", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("InstagramURL", new TableInfo.Column("InstagramURL", "TEXT", true, 0, null, 1));
                // REAL is used for the four coordinate columns, and REAL must match the affinity
                // SQLite reports for them.
                _columnsUtilityData.put("DefaultLatitude", new TableInfo.Column("DefaultLatitude", "REAL", true, 0, null, 1));
                _columnsUtilityData.put("DefaultLongitude", new TableInfo.Column("DefaultLongitude", "REAL", true, 0, null, 1));
                _columnsUtilityData.put("Latitude", new TableInfo.Column("Latitude", "REAL", true, 0, null, 1));
                _columnsUtilityData.put("Longitude", new TableInfo.Column("Longitude", "REAL", true, 0, null, 1));
                _columnsUtilityData.put("TemplateMasterID", new TableInfo.Column("TemplateMasterID", "INTEGER", true, 0, null, 1));
                _columnsUtilityData.put("AMHTemplateTypeID", new TableInfo.Column("AMHTemplateTypeID", "INTEGER", true, 0, null, 1));
                _columnsUtilityData.put("AMHTemplateTypeName", new TableInfo.Column("AMHTemplateTypeName", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("AMBTemplateTypeID", new TableInfo.Column("AMBTemplateTypeID", "INTEGER", true, 0, null, 1));
                _columnsUtilityData.put("AMBTemplateTypeName", new TableInfo.Column("AMBTemplateTypeName", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("Captcha", new TableInfo.Column("Captcha", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("IsExternalPaymentLink", new TableInfo.Column("IsExternalPaymentLink", "INTEGER", true, 0, null, 1));
                _columnsUtilityData.put("ExternalPaymentLink", new TableInfo.Column("ExternalPaymentLink", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("UploadURL", new TableInfo.Column("UploadURL", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("DownloadURL", new TableInfo.Column("DownloadURL", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("PdfBillUrl", new TableInfo.Column("PdfBillUrl", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("FAQ", new TableInfo.Column("FAQ", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("HelpUrl", new TableInfo.Column("HelpUrl", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("CompanyUrl", new TableInfo.Column("CompanyUrl", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("TermsAndCondition", new TableInfo.Column("TermsAndCondition", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("PrivacyPolicy", new TableInfo.Column("PrivacyPolicy", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("GreenButtonUrl", new TableInfo.Column("GreenButtonUrl", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("TimeOffset", new TableInfo.Column("TimeOffset", "TEXT", true, 0, null, 1));
                _columnsUtilityData.put("ResendEmailOtpDuration", new TableInfo.Column("ResendEmailOtpDuration", "INTEGER", true, 0, null, 1));
                _columnsUtilityData.put("ResendMobileOtpDuration", new TableInfo.Column("ResendMobileOtpDuration", "INTEGER", true, 0, null, 1));
                _columnsUtilityData.put("MaxAttempttoSubmitOTP", new TableInfo.Column("MaxAttempttoSubmitOTP", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysUtilityData = new HashSet(0);
                final HashSet _indicesUtilityData = new HashSet(0);
                // The UtilityData check uses the same empty foreign-key and index sets as the
                // other tables.
                final TableInfo _infoUtilityData = new TableInfo("UtilityData", _columnsUtilityData, _foreignKeysUtilityData, _indicesUtilityData);
                final TableInfo _existingUtilityData = TableInfo.read(db, "UtilityData");
                if (!_infoUtilityData.equals(_existingUtilityData)) {
                    return new RoomOpenHelper.ValidationResult(false, "UtilityData(com.pelnelio.scm.application.data.database.entities.GetUtilityData).\n"
                            + " Expected:\n" + _infoUtilityData + "\n"
                            + " Found:\n" + _existingUtilityData);
                }
                // ConfigId is a TEXT key here, while the two ConfigID keys in ThemeConfiguration
                // and OutagePolygonTheme are INTEGER.
                final HashMap<String, TableInfo.Column> _columnsMetricSystemData = new HashMap<String, TableInfo.Column>(6);
                _columnsMetricSystemData.put("ConfigId", new TableInfo.Column("ConfigId", "TEXT", true, 1, null, 1));
                _columnsMetricSystemData.put("Key", new TableInfo.Column("Key", "TEXT", true, 0, null, 1));
                _columnsMetricSystemData.put("Value", new TableInfo.Column("Value", "TEXT", true, 0, null, 1));
                _columnsMetricSystemData.put("Format", new TableInfo.Column("Format", "TEXT", true, 0, null, 1));
                _columnsMetricSystemData.put("Type", new TableInfo.Column("Type", "TEXT", true, 0, null, 1));
                _columnsMetricSystemData.put("SampleData", new TableInfo.Column("SampleData", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysMetricSystemData = new HashSet(0);
                final HashSet _indicesMetricSystemData = new HashSet(0);
                final TableInfo _infoMetricSystemData = new TableInfo("MetricSystemData", _columnsMetricSystemData, _foreignKeysMetricSystemData, _indicesMetricSystemData);
                final TableInfo _existingMetricSystemData = TableInfo.read(db, "MetricSystemData");
                if (!_infoMetricSystemData.equals(_existingMetricSystemData)) {
                    return new RoomOpenHelper.ValidationResult(false, "MetricSystemData(com.pelnelio.scm.application.data.database.entities.GetMetricSystemData).\n"
                            + " Expected:\n" + _infoMetricSystemData + "\n"
                            + " Found:\n" + _existingMetricSystemData);
                }
                // Four columns, two of them in the key.
                final HashMap<String, TableInfo.Column> _columnsReadRightRole = new HashMap<String, TableInfo.Column>(4);
                _columnsReadRightRole.put("RoleID", new TableInfo.Column("RoleID", "INTEGER", true, 1, null, 1));
                _columnsReadRightRole.put("RoleName", new TableInfo.Column("RoleName", "TEXT", true, 0, null, 1));
                // Key position 2 places RightName second in PRIMARY KEY(RoleID, RightName).
                _columnsReadRightRole.put("RightName", new TableInfo.Column("RightName", "TEXT", true, 2, null, 1));
                _columnsReadRightRole.put("AccountNumber", new TableInfo.Column("AccountNumber", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysReadRightRole = new HashSet(0);
                final HashSet _indicesReadRightRole = new HashSet(0);
                final TableInfo _infoReadRightRole = new TableInfo("ReadRightRole", _columnsReadRightRole, _foreignKeysReadRightRole, _indicesReadRightRole);
                final TableInfo _existingReadRightRole = TableInfo.read(db, "ReadRightRole");
                if (!_infoReadRightRole.equals(_existingReadRightRole)) {
                    return new RoomOpenHelper.ValidationResult(false, "ReadRightRole(com.pelnelio.scm.application.data.database.entities.GetReadRightRoleData).\n"
                            + " Expected:\n" + _infoReadRightRole + "\n"
                            + " Found:\n" + _existingReadRightRole);
                }
                // ThemeConfiguration and OutagePolygonTheme are validated with identical column
                // maps, but each is read and compared under its own table name.
                final HashMap<String, TableInfo.Column> _columnsThemeConfiguration = new HashMap<String, TableInfo.Column>(5);
                _columnsThemeConfiguration.put("ConfigID", new TableInfo.Column("ConfigID", "INTEGER", true, 1, null, 1));
                _columnsThemeConfiguration.put("UtilityID", new TableInfo.Column("UtilityID", "INTEGER", true, 0, null, 1));
                _columnsThemeConfiguration.put("ModuleName", new TableInfo.Column("ModuleName", "TEXT", true, 0, null, 1));
                _columnsThemeConfiguration.put("ConfigOption", new TableInfo.Column("ConfigOption", "TEXT", true, 0, null, 1));
                _columnsThemeConfiguration.put("ConfigValue", new TableInfo.Column("ConfigValue", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysThemeConfiguration = new HashSet(0);
                final HashSet _indicesThemeConfiguration = new HashSet(0);
                final TableInfo _infoThemeConfiguration = new TableInfo("ThemeConfiguration", _columnsThemeConfiguration, _foreignKeysThemeConfiguration, _indicesThemeConfiguration);
                final TableInfo _existingThemeConfiguration = TableInfo.read(db, "ThemeConfiguration");
                if (!_infoThemeConfiguration.equals(_existingThemeConfiguration)) {
                    return new RoomOpenHelper.ValidationResult(false, "ThemeConfiguration(com.pelnelio.scm.application.data.database.entities.GetThemeConfiguration).\n"
                            + " Expected:\n" + _infoThemeConfiguration + "\n"
                            + " Found:\n" + _existingThemeConfiguration);
                }
                // bannerInfoId, like maintenanceID, is checked as an INTEGER key at position 1
                // regardless of AUTOINCREMENT.
                final HashMap<String, TableInfo.Column> _columnsBannerURLInfo = new HashMap<String, TableInfo.Column>(4);
                _columnsBannerURLInfo.put("bannerInfoId", new TableInfo.Column("bannerInfoId", "INTEGER", true, 1, null, 1));
                _columnsBannerURLInfo.put("BannerContent", new TableInfo.Column("BannerContent", "TEXT", true, 0, null, 1));
                _columnsBannerURLInfo.put("LinkURL", new TableInfo.Column("LinkURL", "TEXT", true, 0, null, 1));
                _columnsBannerURLInfo.put("NavigationMode", new TableInfo.Column("NavigationMode", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysBannerURLInfo = new HashSet(0);
                final HashSet _indicesBannerURLInfo = new HashSet(0);
                final TableInfo _infoBannerURLInfo = new TableInfo("BannerURLInfo", _columnsBannerURLInfo, _foreignKeysBannerURLInfo, _indicesBannerURLInfo);
                final TableInfo _existingBannerURLInfo = TableInfo.read(db, "BannerURLInfo");
                if (!_infoBannerURLInfo.equals(_existingBannerURLInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "BannerURLInfo(com.pelnelio.scm.application.data.database.entities.GetBannerURLInfo).\n"
                            + " Expected:\n" + _infoBannerURLInfo + "\n"
                            + " Found:\n" + _existingBannerURLInfo);
                }
                // Same column layout as ThemeConfiguration; the failure message names a different
                // entity class.
                final HashMap<String, TableInfo.Column> _columnsOutagePolygonTheme = new HashMap<String, TableInfo.Column>(5);
                _columnsOutagePolygonTheme.put("ConfigID", new TableInfo.Column("ConfigID", "INTEGER", true, 1, null, 1));
                _columnsOutagePolygonTheme.put("UtilityID", new TableInfo.Column("UtilityID", "INTEGER", true, 0, null, 1));
                _columnsOutagePolygonTheme.put("ModuleName", new TableInfo.Column("ModuleName", "TEXT", true, 0, null, 1));
                _columnsOutagePolygonTheme.put("ConfigOption", new TableInfo.Column("ConfigOption", "TEXT", true, 0, null, 1));
                _columnsOutagePolygonTheme.put("ConfigValue", new TableInfo.Column("ConfigValue", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysOutagePolygonTheme = new HashSet(0);
                final HashSet _indicesOutagePolygonTheme = new HashSet(0);
                final TableInfo _infoOutagePolygonTheme = new TableInfo("OutagePolygonTheme", _columnsOutagePolygonTheme, _foreignKeysOutagePolygonTheme, _indicesOutagePolygonTheme);
                final TableInfo _existingOutagePolygonTheme = TableInfo.read(db, "OutagePolygonTheme");
                if (!_infoOutagePolygonTheme.equals(_existingOutagePolygonTheme)) {
                    return new RoomOpenHelper.ValidationResult(false, "OutagePolygonTheme(com.pelnelio.scm.application.data.database.entities.OutagePolygonTheme).\n"
                            + " Expected:\n" + _infoOutagePolygonTheme + "\n"
                            + " Found:\n" + _existingOutagePolygonTheme);
                }
                // Three columns with FeatureId as the only key column.
                final HashMap<String, TableInfo.Column> _columnsHideShowData = new HashMap<String, TableInfo.Column>(3);
                _columnsHideShowData.put("FeatureId", new TableInfo.Column("FeatureId", "INTEGER", true, 1, null, 1));
                _columnsHideShowData.put("FeatureName", new TableInfo.Column("FeatureName", "TEXT", true, 0, null, 1));
                _columnsHideShowData.put("Status", new TableInfo.Column("Status", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysHideShowData = new HashSet(0);
                final HashSet _indicesHideShowData = new HashSet(0);
                final TableInfo _infoHideShowData = new TableInfo("HideShowData", _columnsHideShowData, _foreignKeysHideShowData, _indicesHideShowData);
                final TableInfo _existingHideShowData = TableInfo.read(db, "HideShowData");
                if (!_infoHideShowData.equals(_existingHideShowData)) {
                    return new RoomOpenHelper.ValidationResult(false, "HideShowData(com.pelnelio.scm.application.data.database.entities.HideShowData).\n"
                            + " Expected:\n" + _infoHideShowData + "\n"
                            + " Found:\n" + _existingHideShowData);
                }
                // Capacity 46 equals the ServiceAddress column count.
                final HashMap<String, TableInfo.Column> _columnsServiceAddress = new HashMap<String, TableInfo.Column>(46);
                _columnsServiceAddress.put("MailingAddress", new TableInfo.Column("MailingAddress", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("PerLess", new TableInfo.Column("PerLess", "INTEGER", true, 0, null, 1));
                _columnsServiceAddress.put("AccountClass", new TableInfo.Column("AccountClass", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("PaperLessStatus", new TableInfo.Column("PaperLessStatus", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("FirstName", new TableInfo.Column("FirstName", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("MiddleName", new TableInfo.Column("MiddleName", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("LastName", new TableInfo.Column("LastName", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("Email", new TableInfo.Column("Email", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("SecondaryEmail", new TableInfo.Column("SecondaryEmail", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("MobilePhone", new TableInfo.Column("MobilePhone", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("SecondaryPhone", new TableInfo.Column("SecondaryPhone", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("RoleId", new TableInfo.Column("RoleId", "INTEGER", true, 0, null, 1));
                _columnsServiceAddress.put("RoleName", new TableInfo.Column("RoleName", "TEXT", true, 0, null, 1));
                // ServiceAccountNumber is key position 1 and CustomerNumber, on the next line, is
                // position 2, matching PRIMARY KEY(ServiceAccountNumber, CustomerNumber).
                _columnsServiceAddress.put("ServiceAccountNumber", new TableInfo.Column("ServiceAccountNumber", "TEXT", true, 1, null, 1));
                _columnsServiceAddress.put("CustomerNumber", new TableInfo.Column("CustomerNumber", "TEXT", true, 2, null, 1));
                _columnsServiceAddress.put("Address1", new TableInfo.Column("Address1", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("Address2", new TableInfo.Column("Address2", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("Address3", new TableInfo.Column("Address3", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("City", new TableInfo.Column("City", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("State", new TableInfo.Column("State", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("StateAbbr", new TableInfo.Column("StateAbbr", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("Country", new TableInfo.Column("Country", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("CountryAbbr", new TableInfo.Column("CountryAbbr", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("ZipCode", new TableInfo.Column("ZipCode", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("IsDefaultAccount", new TableInfo.Column("IsDefaultAccount", "INTEGER", true, 0, null, 1));
                _columnsServiceAddress.put("AccountNickName", new TableInfo.Column("AccountNickName", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("PremiseNumber", new TableInfo.Column("PremiseNumber", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("PremiseId", new TableInfo.Column("PremiseId", "INTEGER", true, 0, null, 1));
                _columnsServiceAddress.put("AccountType", new TableInfo.Column("AccountType", "INTEGER", true, 0, null, 1));
                _columnsServiceAddress.put("CustomerType", new TableInfo.Column("CustomerType", "INTEGER", true, 0, null, 1));
                _columnsServiceAddress.put("Status", new TableInfo.Column("Status", "INTEGER", true, 0, null, 1));
                _columnsServiceAddress.put("AccountId", new TableInfo.Column("AccountId", "INTEGER", true, 0, null, 1));
                _columnsServiceAddress.put("CustomerName", new TableInfo.Column("CustomerName", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("CoAppName", new TableInfo.Column("CoAppName", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("Device", new TableInfo.Column("Device", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("NetMetering", new TableInfo.Column("NetMetering", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("Contract", new TableInfo.Column("Contract", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("MeterList", new TableInfo.Column("MeterList", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("AmiFlag", new TableInfo.Column("AmiFlag", "INTEGER", true, 0, null, 1));
                _columnsServiceAddress.put("closingDate", new TableInfo.Column("closingDate", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
                _columnsServiceAddress.put("InvalidAccounts", new TableInfo.Column("InvalidAccounts", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("DateOfBirth", new TableInfo.Column("DateOfBirth", "TEXT", true, 0, null, 1));
                _columnsServiceAddress.put("isPIPPAcct", new TableInfo.Column("isPIPPAcct", "INTEGER", true, 0, null, 1));
                _columnsServiceAddress.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, 1));
                _columnsServiceAddress.put("ebillPopUpFlag", new TableInfo.Column("ebillPopUpFlag", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysServiceAddress = new HashSet(0);
                final HashSet _indicesServiceAddress = new HashSet(0);
                final TableInfo _infoServiceAddress = new TableInfo("ServiceAddress", _columnsServiceAddress, _foreignKeysServiceAddress, _indicesServiceAddress);
                final TableInfo _existingServiceAddress = TableInfo.read(db, "ServiceAddress");
                if (!_infoServiceAddress.equals(_existingServiceAddress)) {
                    return new RoomOpenHelper.ValidationResult(false, "ServiceAddress(com.pelnelio.scm.application.data.database.entities.ServiceAddress).\n"
                            + " Expected:\n" + _infoServiceAddress + "\n"
                            + " Found:\n" + _existingServiceAddress);
                }
                // The column names in this table start in lower case. TableInfo is built and read
                // using the exact names given here.
                final HashMap<String, TableInfo.Column> _columnsLogInUserTable = new HashMap<String, TableInfo.Column>(9);
                _columnsLogInUserTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsLogInUserTable.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
                _columnsLogInUserTable.put("middleName", new TableInfo.Column("middleName", "TEXT", true, 0, null, 1));
                _columnsLogInUserTable.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
                _columnsLogInUserTable.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                _columnsLogInUserTable.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, 1));
                _columnsLogInUserTable.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                _columnsLogInUserTable.put("cdcEmail", new TableInfo.Column("cdcEmail", "TEXT", true, 0, null, 1));
                _columnsLogInUserTable.put("isEmailNotEqualCdcEmail", new TableInfo.Column("isEmailNotEqualCdcEmail", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysLogInUserTable = new HashSet(0);
                final HashSet _indicesLogInUserTable = new HashSet(0);
                final TableInfo _infoLogInUserTable = new TableInfo("LogInUserTable", _columnsLogInUserTable, _foreignKeysLogInUserTable, _indicesLogInUserTable);
                final TableInfo _existingLogInUserTable = TableInfo.read(db, "LogInUserTable");
                if (!_infoLogInUserTable.equals(_existingLogInUserTable)) {
                    // This table is checked against an entity class from a login module rather
                    // than from the shared entities package; that class's fields must still match
                    // these nine columns.
                    return new RoomOpenHelper.ValidationResult(false, "LogInUserTable(com.pelnelio.scm.module.login.model.LogInUser).\n"
                            + " Expected:\n" + _infoLogInUserTable + "\n"
                            + " Found:\n" + _existingLogInUserTable);
                }
                // Two columns, keyed on MasterID.
                final HashMap<String, TableInfo.Column> _columnsLastApiUpdateTable = new HashMap<String, TableInfo.Column>(2);
                _columnsLastApiUpdateTable.put("MasterID", new TableInfo.Column("MasterID", "TEXT", true, 1, null, 1));
                // notNull is false here, matching the one nullable column in the CREATE statement.
                // Making it true without changing the table definition would fail validation on
                // every existing file.
                _columnsLastApiUpdateTable.put("LastUpdated", new TableInfo.Column("LastUpdated", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysLastApiUpdateTable = new HashSet(0);
                final HashSet _indicesLastApiUpdateTable = new HashSet(0);
                final TableInfo _infoLastApiUpdateTable = new TableInfo("LastApiUpdateTable", _columnsLastApiUpdateTable, _foreignKeysLastApiUpdateTable, _indicesLastApiUpdateTable);
                final TableInfo _existingLastApiUpdateTable = TableInfo.read(db, "LastApiUpdateTable");
                if (!_infoLastApiUpdateTable.equals(_existingLastApiUpdateTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "LastApiUpdateTable(com.pelnelio.scm.application.data.database.entities.LastUpdatedApiData).\n"
                            + " Expected:\n" + _infoLastApiUpdateTable + "\n"
                            + " Found:\n" + _existingLastApiUpdateTable);
                }
                // Two columns, with RoleID alone as the key.
                final HashMap<String, TableInfo.Column> _columnsGuestRole = new HashMap<String, TableInfo.Column>(2);
                _columnsGuestRole.put("RoleID", new TableInfo.Column("RoleID", "INTEGER", true, 1, null, 1));
                _columnsGuestRole.put("RoleName", new TableInfo.Column("RoleName", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysGuestRole = new HashSet(0);
                final HashSet _indicesGuestRole = new HashSet(0);
                final TableInfo _infoGuestRole = new TableInfo("GuestRole", _columnsGuestRole, _foreignKeysGuestRole, _indicesGuestRole);
                final TableInfo _existingGuestRole = TableInfo.read(db, "GuestRole");
                if (!_infoGuestRole.equals(_existingGuestRole)) {
                    return new RoomOpenHelper.ValidationResult(false, "GuestRole(com.pelnelio.scm.application.data.database.entities.GuestRole).\n"
                            + " Expected:\n" + _infoGuestRole + "\n"
                            + " Found:\n" + _existingGuestRole);
                }
                // One row per AccountNumber, since it is the sole key column.
                final HashMap<String, TableInfo.Column> _columnsMeterTypeDE = new HashMap<String, TableInfo.Column>(3);
                _columnsMeterTypeDE.put("AccountNumber", new TableInfo.Column("AccountNumber", "TEXT", true, 1, null, 1));
                _columnsMeterTypeDE.put("AmiMeter", new TableInfo.Column("AmiMeter", "INTEGER", true, 0, null, 1));
                _columnsMeterTypeDE.put("MeterNumber", new TableInfo.Column("MeterNumber", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysMeterTypeDE = new HashSet(0);
                final HashSet _indicesMeterTypeDE = new HashSet(0);
                final TableInfo _infoMeterTypeDE = new TableInfo("MeterTypeDE", _columnsMeterTypeDE, _foreignKeysMeterTypeDE, _indicesMeterTypeDE);
                final TableInfo _existingMeterTypeDE = TableInfo.read(db, "MeterTypeDE");
                if (!_infoMeterTypeDE.equals(_existingMeterTypeDE)) {
                    return new RoomOpenHelper.ValidationResult(false, "MeterTypeDE(com.pelnelio.scm.application.data.database.entities.MeterTypeDE).\n"
                            + " Expected:\n" + _infoMeterTypeDE + "\n"
                            + " Found:\n" + _existingMeterTypeDE);
                }
                // Reached only when all fifteen tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "303485623444b55d1abe1ae953099e71", "303485623444b55d1abe1ae953099e71");
        // Only the context is taken from the Room configuration here; the database name and
        // callback are supplied explicitly on the next line.
        final Context _context = configuration.context;
        // The file is named DE.db, so Room's own configured name is not used for the file.
        // FrameworkSQLiteOpenHelperFactory wraps the platform SQLiteOpenHelper, and that helper
        // calls _openCallback for creation, upgrade and open.
        return new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(_context).name("DE.db").callback(_openCallback).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS tables with shadow tables and no
        // views. Writes to a table missing from the list after them would not reach observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The fifteen names must match the real table names exactly, since the tracker refers to
        // tables by these strings.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LabelTable","MasterUrlTable","MaintenanceTable","UtilityData","MetricSystemData","ReadRightRole","ThemeConfiguration","BannerURLInfo","OutagePolygonTheme","HideShowData","ServiceAddress","LogInUserTable","LastApiUpdateTable","GuestRole","MeterTypeDE");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the configuration allows main-thread
        // queries. Callers must run this from a background thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is started through RoomDatabase rather than on _db directly, so
            // Room's own transaction handling, including the invalidation tracker, takes part.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `LabelTable`");
            _db.execSQL("DELETE FROM `MasterUrlTable`");
            _db.execSQL("DELETE FROM `MaintenanceTable`");
            _db.execSQL("DELETE FROM `UtilityData`");
            _db.execSQL("DELETE FROM `MetricSystemData`");
            _db.execSQL("DELETE FROM `ReadRightRole`");
            _db.execSQL("DELETE FROM `ThemeConfiguration`");
            _db.execSQL("DELETE FROM `BannerURLInfo`");
            _db.execSQL("DELETE FROM `OutagePolygonTheme`");
            _db.execSQL("DELETE FROM `HideShowData`");
            _db.execSQL("DELETE FROM `ServiceAddress`");
            _db.execSQL("DELETE FROM `LogInUserTable`");
            _db.execSQL("DELETE FROM `LastApiUpdateTable`");
            _db.execSQL("DELETE FROM `GuestRole`");
            _db.execSQL("DELETE FROM `MeterTypeDE`");
            // Marks the transaction successful only after all fifteen DELETEs. If any of them
            // throws, this line is skipped and endTransaction rolls back every deletion, so the
            // tables never end up half cleared.
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a DELETE failed, so the transaction opened above is always closed.
            super.endTransaction();
            // A full checkpoint copies write-ahead-log pages back into the main file. The returned
            // cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction. If clearAllTables was called from within an outer
            // transaction, endTransaction above closed only the inner one, and the vacuum is
            // skipped.
            if (!_db.inTransaction()) {
                // Rebuilds the file so the space freed by the deletions is returned, shrinking
                // DE.db.
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public BannerIfoDAO getBannerInfoDAO() {
        if (_bannerIfoDAO != null) {
            return _bannerIfoDAO;
        } else {
            synchronized(this) {
                if(_bannerIfoDAO == null) {
                    _bannerIfoDAO = new BannerIfoDAO_Impl(this);
                }
                return _bannerIfoDAO;
            }
        }
    }

    @Override
    public GuestRoleDao getGuestRoleDao() {
        if (_guestRoleDao != null) {
            return _guestRoleDao;
        } else {
            synchronized(this) {
                if(_guestRoleDao == null) {
                    _guestRoleDao = new GuestRoleDao_Impl(this);
                }
                return _guestRoleDao;
            }
        }
    }

    @Override
    public HideShowDAO getHideShowDAO() {
        if (_hideShowDAO != null) {
            return _hideShowDAO;
        } else {
            synchronized(this) {
                if(_hideShowDAO == null) {
                    _hideShowDAO = new HideShowDAO_Impl(this);
                }
                return _hideShowDAO;
            }
        }
    }

    @Override
    public LabelDAO getLabelDAO() {
        if (_labelDAO != null) {
            return _labelDAO;
        } else {
            synchronized(this) {
                if(_labelDAO == null) {
                    _labelDAO = new LabelDAO_Impl(this);
                }
                return _labelDAO;
            }
        }
    }

    @Override
    public LastUpdatedApiDao getLastUpdatedApi() {
        if (_lastUpdatedApiDao != null) {
            return _lastUpdatedApiDao;
        } else {
            synchronized(this) {
                if(_lastUpdatedApiDao == null) {
                    _lastUpdatedApiDao = new LastUpdatedApiDao_Impl(this);
                }
                return _lastUpdatedApiDao;
            }
        }
    }

    @Override
    public LoginUserDao getLoginUserdao() {
        if (_loginUserDao != null) {
            return _loginUserDao;
        } else {
            synchronized(this) {
                if(_loginUserDao == null) {
                    _loginUserDao = new LoginUserDao_Impl(this);
                }
                return _loginUserDao;
            }
        }
    }

    @Override
    public MaintenanceDao getMaintenanceDao() {
        if (_maintenanceDao != null) {
            return _maintenanceDao;
        } else {
            synchronized(this) {
                if(_maintenanceDao == null) {
                    _maintenanceDao = new MaintenanceDao_Impl(this);
                }
                return _maintenanceDao;
            }
        }
    }

    @Override
    public MasterUrlDao getMasterApiDao() {
        if (_masterUrlDao != null) {
            return _masterUrlDao;
        } else {
            synchronized(this) {
                if(_masterUrlDao == null) {
                    _masterUrlDao = new MasterUrlDao_Impl(this);
                }
                return _masterUrlDao;
            }
        }
    }

    @Override
    public MeterTypeDAO getMeterTypeDao() {
        if (_meterTypeDAO != null) {
            return _meterTypeDAO;
        } else {
            synchronized(this) {
                if(_meterTypeDAO == null) {
                    _meterTypeDAO = new MeterTypeDAO_Impl(this);
                }
                return _meterTypeDAO;
            }
        }
    }

    @Override
    public MetricSystemDAO getMetricSystemDAO() {
        if (_metricSystemDAO != null) {
            return _metricSystemDAO;
        } else {
            synchronized(this) {
                if(_metricSystemDAO == null) {
                    _metricSystemDAO = new MetricSystemDAO_Impl(this);
                }
                return _metricSystemDAO;
            }
        }
    }

    @Override
    public OutagePolygonDAO getOutagePolygonDAO() {
        if (_outagePolygonDAO != null) {
            return _outagePolygonDAO;
        } else {
            synchronized(this) {
                if(_outagePolygonDAO == null) {
                    _outagePolygonDAO = new OutagePolygonDAO_Impl(this);
                }
                return _outagePolygonDAO;
            }
        }
    }

    @Override
    public ReadRightRoleDAO getReadRightRoleDAO() {
        if (_readRightRoleDAO != null) {
            return _readRightRoleDAO;
        } else {
            synchronized(this) {
                if(_readRightRoleDAO == null) {
                    _readRightRoleDAO = new ReadRightRoleDAO_Impl(this);
                }
                return _readRightRoleDAO;
            }
        }
    }

    @Override
    public ServiceAddressDAO getServiceAddressDAO() {
        if (_serviceAddressDAO != null) {
            return _serviceAddressDAO;
        } else {
            synchronized(this) {
                if(_serviceAddressDAO == null) {
                    _serviceAddressDAO = new ServiceAddressDAO_Impl(this);
                }
                return _serviceAddressDAO;
            }
        }
    }

    @Override
    public ThemeConfigurationDAO getThemeConfigurationDAO() {
        if (_themeConfigurationDAO != null) {
            return _themeConfigurationDAO;
        } else {
            synchronized(this) {
                if(_themeConfigurationDAO == null) {
                    _themeConfigurationDAO = new ThemeConfigurationDAO_Impl(this);
                }
                return _themeConfigurationDAO;
            }
        }
    }

    @Override
    public UtilityDataDAO getUtilityDao() {
        if (_utilityDataDAO != null) {
            return _utilityDataDAO;
        } else {
            synchronized(this) {
                if(_utilityDataDAO == null) {
                    _utilityDataDAO = new UtilityDataDAO_Impl(this);
                }
                return _utilityDataDAO;
            }
        }
    }
}
