/*
 * Implements DigiMyDatabase on top of Room. createOpenHelper sets up a RoomOpenHelper whose
 * delegate, at schema version 2, creates, drops and validates three tables. All three share the
 * id, inputString, outputString, sourceLanCode and destLanCode columns; CondigiTable ends in
 * chatMode and the other two end in isFavorite. The delegate also records the schema identity hash
 * in room_master_table. The invalidation tracker watches the three tables, clearAllTables empties
 * them in one transaction, and each DAO accessor builds its DAO once and then returns the cached
 * instance.
 */
package com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer;

import android.content.Context;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digideoDigital.CondigiTblDao;
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digideoDigital.FavdigiTblDAO;
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digideoDigital.TrandigiTblDAO;
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digideoDigital.TrandigiTblDAO_Impl;

import app.chat.dao.ConversationDao;
import app.chat.dao.FavoriteDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class DigiMyDatabase_Impl extends DigiMyDatabase {
    /**
     * These fields are volatile so the unlocked first check in each accessor sees a fully built
     * DAO. ConversationDao and FavoriteDao are returned as CondigiTblDao and FavdigiTblDAO, so
     * they must be assignable to those types.
     */
    public volatile ConversationDao condigiDaoImpl;
    public volatile FavoriteDao favdigiDaoImpl;
    public volatile TrandigiTblDAO_Impl trandigiDaoImpl;

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Version 2 is the schema version. The first hash passed after the delegate must equal the
        // one createAllTables stores, because RoomOpenHelper compares it with the stored row when
        // an existing database opens.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {
            // Runs during a destructive migration. All three tables are dropped first, then every
            // registered callback hears onDestructiveMigration on the same database.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `CondigiTable`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `TrandigiTable`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `FavdigiTable`");
                List<RoomDatabase.Callback> list = DigiMyDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<RoomDatabase.Callback> it = list.iterator();
                    while (it.hasNext()) {
                        it.next().onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            // Runs after createAllTables for a brand-new database. A null callback list means no
            // callbacks were registered.
            @Override
            public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                List<RoomDatabase.Callback> list = DigiMyDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<RoomDatabase.Callback> it = list.iterator();
                    while (it.hasNext()) {
                        it.next().onCreate(supportSQLiteDatabase);
                    }
                }
            }

            // The database is stored and the invalidation tracker is initialised before the
            // callbacks run, so onOpen callbacks can already query and observe the tables.
            @Override
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                DigiMyDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                DigiMyDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                List<RoomDatabase.Callback> list = DigiMyDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<RoomDatabase.Callback> it = list.iterator();
                    while (it.hasNext()) {
                        it.next().onOpen(supportSQLiteDatabase);
                    }
                }
            }

            // No work is needed before migrations run.
            @Override
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            // Column order and constraints here must match onValidateSchema. id autoincrements,
            // the TEXT columns allow null, and the last INTEGER column is NOT NULL.
            @Override
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `CondigiTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inputString` TEXT, `outputString` TEXT, `sourceLanCode` TEXT, `destLanCode` TEXT, `chatMode` INTEGER NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `TrandigiTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inputString` TEXT, `outputString` TEXT, `sourceLanCode` TEXT, `destLanCode` TEXT, `isFavorite` INTEGER NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `FavdigiTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inputString` TEXT, `outputString` TEXT, `sourceLanCode` TEXT, `destLanCode` TEXT, `isFavorite` INTEGER NOT NULL)");
                // room_master_table keeps one row with the fixed id 42. INSERT OR REPLACE
                // overwrites that row, so running this again never duplicates the identity hash.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd002d06f8b7ffe5cbfc96bea5d3e2b1e')");
            }

            // Drops Room's FTS content-sync triggers once migrations finish; the tables here
            // declare no FTS.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // Each Column gives the name, SQL type, NOT NULL flag, primary-key position and
            // default. For example, id is INTEGER, not null and at key position 1, while chatMode
            // is not null at position 0, matching createAllTables.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap columnsCondigiTable = new HashMap(6);
                columnsCondigiTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columnsCondigiTable.put("inputString", new TableInfo.Column("inputString", "TEXT", false, 0, null, 1));
                columnsCondigiTable.put("outputString", new TableInfo.Column("outputString", "TEXT", false, 0, null, 1));
                columnsCondigiTable.put("sourceLanCode", new TableInfo.Column("sourceLanCode", "TEXT", false, 0, null, 1));
                columnsCondigiTable.put("destLanCode", new TableInfo.Column("destLanCode", "TEXT", false, 0, null, 1));
                columnsCondigiTable.put("chatMode", new TableInfo.Column("chatMode", "INTEGER", true, 0, null, 1));
                HashSet foreignKeysCondigiTable = new HashSet(0);
                HashSet indicesCondigiTable = new HashSet(0);
                TableInfo infoCondigiTable = new TableInfo("CondigiTable", columnsCondigiTable, foreignKeysCondigiTable, indicesCondigiTable);
                // The table as it exists on disk is read and compared as a whole. Any difference
                // returns an invalid result that carries both descriptions, and RoomOpenHelper
                // then throws.
                TableInfo existingCondigiTable = TableInfo.read(supportSQLiteDatabase, "CondigiTable");
                if (!infoCondigiTable.equals(existingCondigiTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "CondigiTable(com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.CondigiTable).\n Expected:\n" + infoCondigiTable + "\n Found:\n" + existingCondigiTable);
                }
                // Tables are checked in the order CondigiTable, TrandigiTable, FavdigiTable, and
                // only the first mismatch is reported.
                HashMap columnsTrandigiTable = new HashMap(6);
                columnsTrandigiTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columnsTrandigiTable.put("inputString", new TableInfo.Column("inputString", "TEXT", false, 0, null, 1));
                columnsTrandigiTable.put("outputString", new TableInfo.Column("outputString", "TEXT", false, 0, null, 1));
                columnsTrandigiTable.put("sourceLanCode", new TableInfo.Column("sourceLanCode", "TEXT", false, 0, null, 1));
                columnsTrandigiTable.put("destLanCode", new TableInfo.Column("destLanCode", "TEXT", false, 0, null, 1));
                columnsTrandigiTable.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
                HashSet foreignKeysTrandigiTable = new HashSet(0);
                HashSet indicesTrandigiTable = new HashSet(0);
                TableInfo infoTrandigiTable = new TableInfo("TrandigiTable", columnsTrandigiTable, foreignKeysTrandigiTable, indicesTrandigiTable);
                TableInfo existingTrandigiTable = TableInfo.read(supportSQLiteDatabase, "TrandigiTable");
                if (!infoTrandigiTable.equals(existingTrandigiTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "TrandigiTable(com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.TrandigiTable).\n Expected:\n" + infoTrandigiTable + "\n Found:\n" + existingTrandigiTable);
                }
                HashMap columnsFavdigiTable = new HashMap(6);
                columnsFavdigiTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columnsFavdigiTable.put("inputString", new TableInfo.Column("inputString", "TEXT", false, 0, null, 1));
                columnsFavdigiTable.put("outputString", new TableInfo.Column("outputString", "TEXT", false, 0, null, 1));
                columnsFavdigiTable.put("sourceLanCode", new TableInfo.Column("sourceLanCode", "TEXT", false, 0, null, 1));
                columnsFavdigiTable.put("destLanCode", new TableInfo.Column("destLanCode", "TEXT", false, 0, null, 1));
                columnsFavdigiTable.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
                HashSet foreignKeysFavdigiTable = new HashSet(0);
                HashSet indicesFavdigiTable = new HashSet(0);
                TableInfo infoFavdigiTable = new TableInfo("FavdigiTable", columnsFavdigiTable, foreignKeysFavdigiTable, indicesFavdigiTable);
                TableInfo existingFavdigiTable = TableInfo.read(supportSQLiteDatabase, "FavdigiTable");
                if (!infoFavdigiTable.equals(existingFavdigiTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "FavdigiTable(com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.FavdigiTable).\n Expected:\n" + infoFavdigiTable + "\n Found:\n" + existingFavdigiTable);
                }
                // This is reached only when all three tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d002d06f8b7ffe5cbfc96bea5d3e2b1e", "461a2c209b6b659b3a9951e8dfe666a4");
        // A null context is rejected. The name is passed on as it is, and with SQLite open helpers
        // a null name gives an in-memory database.
        Context context = databaseConfiguration.context;
        String name = databaseConfiguration.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured factory builds the real helper with roomOpenHelper as its callback, so
        // the delegate above runs on create, upgrade and open.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(roomOpenHelper).build());
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO type maps to an empty list, meaning none of them needs a type converter.
        HashMap typeConverters = new HashMap();
        typeConverters.put(CondigiTblDao.class, Collections.emptyList());
        typeConverters.put(TrandigiTblDAO.class, Collections.emptyList());
        typeConverters.put(FavdigiTblDAO.class, Collections.emptyList());
        return typeConverters;
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are registered, so observers can watch only these three table
        // names.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "CondigiTable", "TrandigiTable", "FavdigiTable");
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations exist, so this list is empty and no migration specs are required
        // below.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final void clearAllTables() {
        // Deletes every row of the three tables in one transaction; foreign keys are switched off
        // meanwhile (none are declared) and the free pages are reclaimed afterwards.
        super.assertNotMainThread();
        // assertNotMainThread above throws when called on the main thread, unless main-thread
        // queries were allowed.
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            db.execSQL("DELETE FROM `CondigiTable`");
            db.execSQL("DELETE FROM `TrandigiTable`");
            db.execSQL("DELETE FROM `FavdigiTable`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even after an exception, and it rolls back when
            // setTransactionSuccessful was not reached.
            super.endTransaction();
            // The WAL checkpoint writes the changed pages back to the main file. VACUUM runs only
            // outside a transaction because SQLite cannot vacuum inside one, so within an outer
            // transaction the space is not reclaimed.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Uses double-checked locking. A non-null field is returned at once; otherwise the lock on
     * this database is taken, the field is checked again, and the DAO is built only once. Callers
     * that race here all get the same instance.
     */
    @Override
    public final CondigiTblDao condigiDao() {
        ConversationDao conversationDao;
        if (this.condigiDaoImpl != null) {
            return this.condigiDaoImpl;
        }
        synchronized (this) {
            if (this.condigiDaoImpl == null) {
                this.condigiDaoImpl = new ConversationDao(this);
            }
            conversationDao = this.condigiDaoImpl;
        }
        return conversationDao;
    }

    /**
     * Same lazy pattern, caching a FavoriteDao.
     */
    @Override
    public final FavdigiTblDAO favdigiDao() {
        FavoriteDao favoriteDao;
        if (this.favdigiDaoImpl != null) {
            return this.favdigiDaoImpl;
        }
        synchronized (this) {
            if (this.favdigiDaoImpl == null) {
                this.favdigiDaoImpl = new FavoriteDao(this);
            }
            favoriteDao = this.favdigiDaoImpl;
        }
        return favoriteDao;
    }

    /**
     * Same lazy pattern for TrandigiTblDAO_Impl.
     */
    @Override
    public final TrandigiTblDAO trandigiDao() {
        TrandigiTblDAO_Impl trandigiDao;
        if (this.trandigiDaoImpl != null) {
            return this.trandigiDaoImpl;
        }
        synchronized (this) {
            if (this.trandigiDaoImpl == null) {
                this.trandigiDaoImpl = new TrandigiTblDAO_Impl(this);
            }
            trandigiDao = this.trandigiDaoImpl;
        }
        return trandigiDao;
    }
}
