/*
 * Stores and reads ServiceAddress rows in a Room database table of the same name. On write, each
 * entity field is mapped to one of 46 columns; on read, each column goes back through the matching
 * setter. The constructor builds one insertion adapter and two shared delete statements that live
 * as long as this object and are reused by every call. Each write method acquires its statement,
 * runs it inside its own transaction and then releases it. getAll reads through a pooled
 * RoomSQLiteQuery that it returns to the pool once its cursor is closed.
 */
package com.pelnelio.scm.application.data.database.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnelio.scm.application.data.database.entities.ServiceAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method opens its own transaction, so callers that need several of these calls to be atomic
 * must wrap them in an outer transaction. Room nests the beginTransaction calls made here inside
 * it.
 */
public final class ServiceAddressDAO_Impl implements ServiceAddressDAO {
    /**
     * Database that supplies every statement and cursor used here and owns the transactions begun
     * by the write methods.
     */
    private final RoomDatabase __db;
    /**
     * Builds and binds the upsert statement used by insertServiceAddressData; one compiled
     * statement serves every entity in a batch.
     */
    private final EntityInsertionAdapter<ServiceAddress> __insertionAdapterOfServiceAddress;
    /**
     * Backs the no-argument deleteServiceAddressData, which clears the whole table.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteServiceAddressData;
    /**
     * Backs the two-argument deleteServiceAddressData, which removes rows matching an account
     * number and customer number pair.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteServiceAddressData_1;

    /**
     * Only builds the statement holders; no SQL is compiled here, since each SharedSQLiteStatement
     * compiles its query the first time it is acquired.
     */
    public ServiceAddressDAO_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfServiceAddress = new EntityInsertionAdapter<ServiceAddress>(database) {
            // INSERT OR REPLACE means a row that collides with an existing row on a key or unique
            // constraint replaces it instead of failing. The column order here fixes the
            // placeholder numbers that bind uses below.
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ServiceAddress` (`MailingAddress`,`PerLess`,`AccountClass`,`PaperLessStatus`,`FirstName`,`MiddleName`,`LastName`,`Email`,`SecondaryEmail`,`MobilePhone`,`SecondaryPhone`,`RoleId`,`RoleName`,`ServiceAccountNumber`,`CustomerNumber`,`Address1`,`Address2`,`Address3`,`City`,`State`,`StateAbbr`,`Country`,`CountryAbbr`,`ZipCode`,`IsDefaultAccount`,`AccountNickName`,`PremiseNumber`,`PremiseId`,`AccountType`,`CustomerType`,`Status`,`AccountId`,`CustomerName`,`CoAppName`,`Device`,`NetMetering`,`Contract`,`MeterList`,`AmiFlag`,`closingDate`,`isActive`,`InvalidAccounts`,`DateOfBirth`,`isPIPPAcct`,`isNew`,`ebillPopUpFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholders are 1-based and must follow the column list above exactly, so adding or
            // reordering a column means shifting every index after it. Nullable text fields get
            // bindNull because Android's bindString rejects a null value.
            public void bind(SupportSQLiteStatement stmt, ServiceAddress serviceAddress) {
                if (serviceAddress.getMailingAddress() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, serviceAddress.getMailingAddress());
                }
                // Booleans are stored as 1 for true and 0 for false; getAll turns any non-zero
                // value back into true.
                stmt.bindLong(2, serviceAddress.getPaperLess() ? 1 : 0);
                if (serviceAddress.getAccountClass() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, serviceAddress.getAccountClass());
                }
                if (serviceAddress.getPaperLessStatus() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, serviceAddress.getPaperLessStatus());
                }
                if (serviceAddress.getFirstName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, serviceAddress.getFirstName());
                }
                if (serviceAddress.getMiddleName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, serviceAddress.getMiddleName());
                }
                if (serviceAddress.getLastName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, serviceAddress.getLastName());
                }
                if (serviceAddress.getEmail() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, serviceAddress.getEmail());
                }
                if (serviceAddress.getSecondaryEmail() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, serviceAddress.getSecondaryEmail());
                }
                if (serviceAddress.getMobilePhone() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, serviceAddress.getMobilePhone());
                }
                if (serviceAddress.getSecondaryPhone() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, serviceAddress.getSecondaryPhone());
                }
                // Int fields are widened to long because bindLong is the only integer binding the
                // statement offers.
                stmt.bindLong(12, (long) serviceAddress.getRoleId());
                if (serviceAddress.getRoleName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, serviceAddress.getRoleName());
                }
                if (serviceAddress.getServiceAccountNumber() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, serviceAddress.getServiceAccountNumber());
                }
                if (serviceAddress.getCustomerNumber() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, serviceAddress.getCustomerNumber());
                }
                if (serviceAddress.getAddress1() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, serviceAddress.getAddress1());
                }
                if (serviceAddress.getAddress2() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, serviceAddress.getAddress2());
                }
                if (serviceAddress.getAddress3() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, serviceAddress.getAddress3());
                }
                if (serviceAddress.getCity() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, serviceAddress.getCity());
                }
                if (serviceAddress.getState() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, serviceAddress.getState());
                }
                if (serviceAddress.getStateAbbr() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, serviceAddress.getStateAbbr());
                }
                if (serviceAddress.getCountry() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, serviceAddress.getCountry());
                }
                if (serviceAddress.getCountryAbbr() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, serviceAddress.getCountryAbbr());
                }
                if (serviceAddress.getZipCode() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, serviceAddress.getZipCode());
                }
                stmt.bindLong(25, serviceAddress.isDefaultAccount() ? 1 : 0);
                if (serviceAddress.getAccountNickName() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, serviceAddress.getAccountNickName());
                }
                if (serviceAddress.getPremiseNumber() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, serviceAddress.getPremiseNumber());
                }
                stmt.bindLong(28, serviceAddress.getPremiseId());
                stmt.bindLong(29, (long) serviceAddress.getAccountType());
                stmt.bindLong(30, (long) serviceAddress.getCustomerType());
                stmt.bindLong(31, (long) serviceAddress.getStatus());
                stmt.bindLong(32, serviceAddress.getAccountId());
                if (serviceAddress.getCustomerName() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, serviceAddress.getCustomerName());
                }
                if (serviceAddress.getCoAppName() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, serviceAddress.getCoAppName());
                }
                if (serviceAddress.getDevice() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, serviceAddress.getDevice());
                }
                if (serviceAddress.getNetMetering() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, serviceAddress.getNetMetering());
                }
                if (serviceAddress.getContract() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, serviceAddress.getContract());
                }
                // The ListOfMeters property is stored in the MeterList column, so renaming either
                // side must keep this pairing and the matching read in getAll.
                if (serviceAddress.getListOfMeters() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, serviceAddress.getListOfMeters());
                }
                stmt.bindLong(39, serviceAddress.isAmiFlag() ? 1 : 0);
                if (serviceAddress.getClosingDate() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, serviceAddress.getClosingDate());
                }
                stmt.bindLong(41, serviceAddress.isActive() ? 1 : 0);
                if (serviceAddress.getInvalidAccounts() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, serviceAddress.getInvalidAccounts());
                }
                if (serviceAddress.getDateOfBirth() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, serviceAddress.getDateOfBirth());
                }
                // The last three flags fill placeholders 44 to 46, closing out the 46 values of
                // the insert.
                stmt.bindLong(44, serviceAddress.isPIPPAcct() ? 1 : 0);
                stmt.bindLong(45, serviceAddress.isNew() ? 1 : 0);
                stmt.bindLong(46, serviceAddress.getEbillPopUpFlag() ? 1 : 0);
            }
        };
        // No WHERE clause, so every row is removed.
        this.__preparedStmtOfDeleteServiceAddressData = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM ServiceAddress";
            }
        };
        // Both placeholders are bound on each call of the two-argument deleteServiceAddressData.
        this.__preparedStmtOfDeleteServiceAddressData_1 = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM ServiceAddress WHERE ServiceAccountNumber = ? AND CustomerNumber = ?";
            }
        };
    }

    /**
     * Removes every ServiceAddress row in one transaction. If the delete throws,
     * setTransactionSuccessful is skipped and endTransaction rolls it back. The statement is
     * released after endTransaction inside the finally block, so the shared slot is freed even on
     * failure.
     */
    public void deleteServiceAddressData() {
        // Room's check that this blocking call is not made from inside a coroutine-based
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        // acquire hands out the one shared statement, or a fresh one if it is already in use,
        // which is why the release below must always run.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteServiceAddressData.acquire();
        this.__db.beginTransaction();
        try {
            // The count of removed rows that executeUpdateDelete returns is discarded.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteServiceAddressData.release(acquire);
        }
    }

    /**
     * Reads the whole table into a new list, one ServiceAddress per row. Rows come in whatever
     * order SQLite returns them, since the query has no ORDER BY. An empty table yields an empty
     * list, never null.
     */
    public List<ServiceAddress> getAll() {
        // Pooled query with zero bound arguments; it must be released in the finally block so the
        // pool can reuse it.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ServiceAddress", 0);
        this.__db.assertNotSuspendingTransaction();
        // Runs on the calling thread; the null cancellation signal means the query cannot be
        // cancelled part-way.
        Cursor query = this.__db.query(statement, null);
        try {
            // Column positions are resolved by name once, before the row loop. Each row read is
            // then a plain index lookup and does not depend on the column order that SELECT *
            // produces.
            int columnIndex = CursorUtil.getColumnIndex(query, "MailingAddress");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "PerLess");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "AccountClass");
            int columnIndex4 = CursorUtil.getColumnIndex(query, "PaperLessStatus");
            int columnIndex5 = CursorUtil.getColumnIndex(query, "FirstName");
            int columnIndex6 = CursorUtil.getColumnIndex(query, "MiddleName");
            int columnIndex7 = CursorUtil.getColumnIndex(query, "LastName");
            int columnIndex8 = CursorUtil.getColumnIndex(query, "Email");
            int columnIndex9 = CursorUtil.getColumnIndex(query, "SecondaryEmail");
            int columnIndex10 = CursorUtil.getColumnIndex(query, "MobilePhone");
            int columnIndex11 = CursorUtil.getColumnIndex(query, "SecondaryPhone");
            int columnIndex12 = CursorUtil.getColumnIndex(query, "RoleId");
            int columnIndex13 = CursorUtil.getColumnIndex(query, "RoleName");
            int columnIndex14 = CursorUtil.getColumnIndex(query, "ServiceAccountNumber");
            int columnIndex15 = CursorUtil.getColumnIndex(query, "CustomerNumber");
            int columnIndex16 = CursorUtil.getColumnIndex(query, "Address1");
            int columnIndex17 = CursorUtil.getColumnIndex(query, "Address2");
            int columnIndex18 = CursorUtil.getColumnIndex(query, "Address3");
            int columnIndex19 = CursorUtil.getColumnIndex(query, "City");
            int columnIndex20 = CursorUtil.getColumnIndex(query, "State");
            int columnIndex21 = CursorUtil.getColumnIndex(query, "StateAbbr");
            int columnIndex22 = CursorUtil.getColumnIndex(query, "Country");
            int columnIndex23 = CursorUtil.getColumnIndex(query, "CountryAbbr");
            int columnIndex24 = CursorUtil.getColumnIndex(query, "ZipCode");
            int columnIndex25 = CursorUtil.getColumnIndex(query, "IsDefaultAccount");
            int columnIndex26 = CursorUtil.getColumnIndex(query, "AccountNickName");
            int columnIndex27 = CursorUtil.getColumnIndex(query, "PremiseNumber");
            int columnIndex28 = CursorUtil.getColumnIndex(query, "PremiseId");
            int columnIndex29 = CursorUtil.getColumnIndex(query, "AccountType");
            int columnIndex30 = CursorUtil.getColumnIndex(query, "CustomerType");
            int columnIndex31 = CursorUtil.getColumnIndex(query, "Status");
            int columnIndex32 = CursorUtil.getColumnIndex(query, "AccountId");
            int columnIndex33 = CursorUtil.getColumnIndex(query, "CustomerName");
            int columnIndex34 = CursorUtil.getColumnIndex(query, "CoAppName");
            int columnIndex35 = CursorUtil.getColumnIndex(query, "Device");
            int columnIndex36 = CursorUtil.getColumnIndex(query, "NetMetering");
            int columnIndex37 = CursorUtil.getColumnIndex(query, "Contract");
            int columnIndex38 = CursorUtil.getColumnIndex(query, "MeterList");
            int columnIndex39 = CursorUtil.getColumnIndex(query, "AmiFlag");
            int columnIndex40 = CursorUtil.getColumnIndex(query, "closingDate");
            int columnIndex41 = CursorUtil.getColumnIndex(query, "isActive");
            int columnIndex42 = CursorUtil.getColumnIndex(query, "InvalidAccounts");
            int columnIndex43 = CursorUtil.getColumnIndex(query, "DateOfBirth");
            int columnIndex44 = CursorUtil.getColumnIndex(query, "isPIPPAcct");
            int columnIndex45 = CursorUtil.getColumnIndex(query, "isNew");
            int columnIndex46 = CursorUtil.getColumnIndex(query, "ebillPopUpFlag");
            // Sized from the row count so the list never grows while it is filled.
            ArrayList<ServiceAddress> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // A fresh entity per row, filled entirely through setters.
                ServiceAddress serviceAddress = new ServiceAddress();
                serviceAddress.setMailingAddress(query.getString(columnIndex));
                // Stored flags read back as true for any non-zero value, so a stored 2 also
                // becomes true.
                serviceAddress.setPaperLess(query.getInt(columnIndex2) != 0);
                serviceAddress.setAccountClass(query.getString(columnIndex3));
                serviceAddress.setPaperLessStatus(query.getString(columnIndex4));
                serviceAddress.setFirstName(query.getString(columnIndex5));
                serviceAddress.setMiddleName(query.getString(columnIndex6));
                serviceAddress.setLastName(query.getString(columnIndex7));
                serviceAddress.setEmail(query.getString(columnIndex8));
                serviceAddress.setSecondaryEmail(query.getString(columnIndex9));
                serviceAddress.setMobilePhone(query.getString(columnIndex10));
                serviceAddress.setSecondaryPhone(query.getString(columnIndex11));
                serviceAddress.setRoleId(query.getInt(columnIndex12));
                serviceAddress.setRoleName(query.getString(columnIndex13));
                // ServiceAccountNumber and CustomerNumber are the pair the two-argument delete
                // matches on.
                serviceAddress.setServiceAccountNumber(query.getString(columnIndex14));
                serviceAddress.setCustomerNumber(query.getString(columnIndex15));
                serviceAddress.setAddress1(query.getString(columnIndex16));
                serviceAddress.setAddress2(query.getString(columnIndex17));
                serviceAddress.setAddress3(query.getString(columnIndex18));
                serviceAddress.setCity(query.getString(columnIndex19));
                serviceAddress.setState(query.getString(columnIndex20));
                serviceAddress.setStateAbbr(query.getString(columnIndex21));
                serviceAddress.setCountry(query.getString(columnIndex22));
                serviceAddress.setCountryAbbr(query.getString(columnIndex23));
                serviceAddress.setZipCode(query.getString(columnIndex24));
                serviceAddress.setDefaultAccount(query.getInt(columnIndex25) != 0);
                serviceAddress.setAccountNickName(query.getString(columnIndex26));
                serviceAddress.setPremiseNumber(query.getString(columnIndex27));
                serviceAddress.setPremiseId(query.getLong(columnIndex28));
                serviceAddress.setAccountType(query.getInt(columnIndex29));
                serviceAddress.setCustomerType(query.getInt(columnIndex30));
                serviceAddress.setStatus(query.getInt(columnIndex31));
                serviceAddress.setAccountId(query.getLong(columnIndex32));
                serviceAddress.setCustomerName(query.getString(columnIndex33));
                serviceAddress.setCoAppName(query.getString(columnIndex34));
                serviceAddress.setDevice(query.getString(columnIndex35));
                serviceAddress.setNetMetering(query.getString(columnIndex36));
                serviceAddress.setContract(query.getString(columnIndex37));
                // The MeterList column fills the ListOfMeters property, mirroring placeholder 38
                // in bind.
                serviceAddress.setListOfMeters(query.getString(columnIndex38));
                serviceAddress.setAmiFlag(query.getInt(columnIndex39) != 0);
                serviceAddress.setClosingDate(query.getString(columnIndex40));
                serviceAddress.setActive(query.getInt(columnIndex41) != 0);
                serviceAddress.setInvalidAccounts(query.getString(columnIndex42));
                serviceAddress.setDateOfBirth(query.getString(columnIndex43));
                serviceAddress.setPIPPAcct(query.getInt(columnIndex44) != 0);
                serviceAddress.setNew(query.getInt(columnIndex45) != 0);
                serviceAddress.setEbillPopUpFlag(query.getInt(columnIndex46) != 0);
                arrayList.add(serviceAddress);
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query goes back to the pool, both on the normal
            // return and on any exception.
            query.close();
            statement.release();
        }
    }

    /**
     * Upserts the whole list in a single transaction: if any row fails, endTransaction runs
     * without the success mark and none of the rows stay. An empty list commits an empty
     * transaction. Rows are written in list order, so when two entries collide, the later one is
     * the one that remains.
     */
    public void insertServiceAddressData(ArrayList<ServiceAddress> arrayList) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Binds and executes the upsert once per element, reusing one compiled statement.
            this.__insertionAdapterOfServiceAddress.insert(arrayList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes rows whose ServiceAccountNumber equals str and whose CustomerNumber equals str2;
     * both conditions must hold. A null argument is bound as NULL, and since NULL = NULL is never
     * true in SQL, such a call removes nothing. For example, ("A1", null) leaves every row in
     * place.
     */
    public void deleteServiceAddressData(String str, String str2) {
        this.__db.assertNotSuspendingTransaction();
        // The bindings below go onto this acquired statement, which may be the shared one.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteServiceAddressData_1.acquire();
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        // Binding happens before the transaction opens; the transaction wraps only the delete
        // itself.
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Returned to its holder whether or not the delete succeeded.
            this.__preparedStmtOfDeleteServiceAddressData_1.release(acquire);
        }
    }
}
