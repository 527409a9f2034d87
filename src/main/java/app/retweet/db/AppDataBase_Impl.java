/*
 * Implements the Room database for a single SocialItem table at schema version 1. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops, opens and validates the table and passes
 * lifecycle events to registered callbacks. Room uses the identity hash to detect whether the
 * stored schema matches. The invalidation tracker watches SocialItem, clearAllTables empties it
 * inside a transaction, and socialDao lazily builds one shared SocialItemDaoImpl bound to this
 * database.
 */
package app.retweet.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.retweet.dao.SocialItemDao;
import app.retweet.dao.SocialItemDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDataBase_Impl extends AppDataBase {
    /**
     * Volatile so that the unsynchronized first read in socialDao sees a fully published instance
     * created by another thread.
     */
    public volatile SocialItemDao _socialItemDao;

    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The Delegate argument 1 is the schema version; the two strings after the delegate are
        // the identity hash and the legacy hash that RoomOpenHelper checks against
        // room_master_table.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(databaseConfiguration, new Delegate(1) {
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Must match onValidateSchema exactly: platformUId is a nullable INTEGER primary
                // key, and timestamp, platformType, isVideo, width, height and likes are NOT NULL.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `SocialItem` (`timestamp` INTEGER NOT NULL, `platformUId` INTEGER, `objectId` TEXT, `platformType` INTEGER NOT NULL, `description` TEXT, `profileName` TEXT, `profileId` TEXT, `profileUrl` TEXT, `isVideo` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `videoUrl` TEXT, `mediaUrl` TEXT, `likes` INTEGER NOT NULL, `screenName` TEXT, PRIMARY KEY(`platformUId`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in room_master_table so that a later open can compare
                // it with the hash this code expects.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a1c151fbe2e892c33bcc055e30e030c')");
            }

            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `SocialItem`");
                // Registered callbacks are told about the destructive migration after the table is
                // dropped; the loop is skipped when mCallbacks is null.
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    int _size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    int _size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDataBase_Impl.this.mCallbacks.get(_i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database reference and the invalidation tracker are set up before the
                // callbacks run, so a callback's onOpen can already work through this database.
                AppDataBase_Impl.this.mDatabase = supportSQLiteDatabase;
                AppDataBase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    int _size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDataBase_Impl.this.mCallbacks.get(_i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes any full-text-search sync triggers left after a migration; this schema
                // has no FTS tables.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            public ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Each Column takes a name, a type affinity, a not-null flag, a primary key
                // position (0 when not part of the key) and a default value; only platformUId has
                // position 1.
                HashMap<String, Column> _columnsSocialItem = new HashMap<>(15);
                _columnsSocialItem.put("timestamp", new Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsSocialItem.put("platformUId", new Column("platformUId", "INTEGER", false, 1, null, 1));
                _columnsSocialItem.put("objectId", new Column("objectId", "TEXT", false, 0, null, 1));
                _columnsSocialItem.put("platformType", new Column("platformType", "INTEGER", true, 0, null, 1));
                _columnsSocialItem.put("description", new Column("description", "TEXT", false, 0, null, 1));
                _columnsSocialItem.put("profileName", new Column("profileName", "TEXT", false, 0, null, 1));
                _columnsSocialItem.put("profileId", new Column("profileId", "TEXT", false, 0, null, 1));
                _columnsSocialItem.put("profileUrl", new Column("profileUrl", "TEXT", false, 0, null, 1));
                _columnsSocialItem.put("isVideo", new Column("isVideo", "INTEGER", true, 0, null, 1));
                _columnsSocialItem.put("width", new Column("width", "INTEGER", true, 0, null, 1));
                _columnsSocialItem.put("height", new Column("height", "INTEGER", true, 0, null, 1));
                _columnsSocialItem.put("videoUrl", new Column("videoUrl", "TEXT", false, 0, null, 1));
                _columnsSocialItem.put("mediaUrl", new Column("mediaUrl", "TEXT", false, 0, null, 1));
                _columnsSocialItem.put("likes", new Column("likes", "INTEGER", true, 0, null, 1));
                _columnsSocialItem.put("screenName", new Column("screenName", "TEXT", false, 0, null, 1));
                HashSet<ForeignKey> _foreignKeysSocialItem = new HashSet<>(0);
                HashSet<Index> _indicesSocialItem = new HashSet<>(0);
                TableInfo _infoSocialItem = new TableInfo("SocialItem", _columnsSocialItem, _foreignKeysSocialItem, _indicesSocialItem);
                // Reads the live table's schema from the database. equals compares columns,
                // foreign keys and indices, so any added, dropped or retyped column fails
                // validation.
                TableInfo _existingSocialItem = TableInfo.read(supportSQLiteDatabase, "SocialItem");
                if (_infoSocialItem.equals(_existingSocialItem)) {
                    return new ValidationResult(true, null);
                }
                // On a mismatch, RoomOpenHelper raises an error carrying this message, with the
                // expected and found table descriptions side by side.
                return new ValidationResult(false, "SocialItem(app.retweet.entity.SocialItem).\n Expected:\n" + _infoSocialItem + "\n Found:\n" + _existingSocialItem);
            }
        }, "2a1c151fbe2e892c33bcc055e30e030c", "79bb1c9e12584250dda54a4c3cd9cab9");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context)
                .name(databaseConfiguration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration creates the actual SQLite helper, using the database
        // name and the callback above.
        return databaseConfiguration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    public void clearAllTables() {
        // Clearing is refused on the main thread, since deleting every row blocks.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If execSQL throws, setTransactionSuccessful is skipped, and endTransaction in the
            // finally block rolls the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `SocialItem`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // The DAO needs no type converters, so its list is empty.
        _typeConvertersMap.put(SocialItemDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only SocialItem is observed; there are no shadow or view tables to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SocialItem");
    }

    public SocialItemDao socialDao() {
        // Double-checked locking: the fast path returns the cached DAO without locking, and the
        // synchronized block ensures only one SocialItemDaoImpl is created.
        if (this._socialItemDao != null) {
            return this._socialItemDao;
        }
        SocialItemDao socialItemDao;
        synchronized (this) {
            if (this._socialItemDao == null) {
                this._socialItemDao = new SocialItemDaoImpl(this);
            }
            socialItemDao = this._socialItemDao;
        }
        return socialItemDao;
    }
}
