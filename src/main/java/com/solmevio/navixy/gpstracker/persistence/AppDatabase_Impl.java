/*
 * createOpenHelper connects Room's open helper to a delegate. Its callbacks build the tables when
 * the file is first created, drop them on destructive migration, and start invalidation tracking
 * on open. The tracker from createInvalidationTracker watches the same five table names. DAO
 * getters use double-checked locking over volatile fields. clearAllTables works on the writable
 * database and must run off the main thread.
 */
package com.solmevio.navixy.gpstracker.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room database behind AppDatabase (schema version 25): creates every entity's table, hands
 * out one instance of each DAO, and clears every table on clearAllTables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so a DAO assigned inside the lock is visible to threads that read the field without
  // locking in the getters below.
  private volatile PokemonDao _pokemonDao;

  private volatile PokemonInfoDao _pokemonInfoDao;

  private volatile DeviceDao _deviceDao;

  private volatile PositionDao _positionDao;

  private volatile EventDao _eventDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 25 is the schema version stored in the file; a different stored version sends Room to its
    // migrations.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(25) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The key is name alone, so the same name inserted with another page replaces the earlier
        // row instead of adding one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Pokemon` (`page` INTEGER NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PokemonInfo` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `height` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `experience` INTEGER NOT NULL, `types` TEXT NOT NULL, `hp` INTEGER NOT NULL, `attack` INTEGER NOT NULL, `defense` INTEGER NOT NULL, `speed` INTEGER NOT NULL, `exp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The nullable columns here (category, contact, lastUpdate, model, phone, attributes)
        // match the DAO binding NULL for them. lastUpdate holds epoch milliseconds.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Device` (`id` INTEGER NOT NULL, `category` TEXT, `contact` TEXT, `disabled` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `lastUpdate` INTEGER, `model` TEXT, `name` TEXT NOT NULL, `phone` TEXT, `positionId` INTEGER NOT NULL, `uniqueId` TEXT NOT NULL, `attributes` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Position` (`id` INTEGER NOT NULL, `accuracy` REAL NOT NULL, `altitude` REAL NOT NULL, `attributes` TEXT, `course` REAL NOT NULL, `deviceId` INTEGER NOT NULL, `deviceTime` INTEGER NOT NULL, `fixTime` INTEGER NOT NULL, `serverTime` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `outdated` INTEGER NOT NULL, `protocol` TEXT NOT NULL, `speed` REAL NOT NULL, `valid` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Position_id_deviceId_deviceTime` ON `Position` (`id`, `deviceId`, `deviceTime`)");
        // Events are keyed by their own id, not by deviceId, so events of all devices share one
        // key space.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`deviceId` INTEGER NOT NULL, `geofenceId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `maintenanceId` INTEGER NOT NULL, `positionId` INTEGER NOT NULL, `eventTime` INTEGER NOT NULL, `type` TEXT NOT NULL, `attributes` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // On open, Room compares this stored identity hash with the one passed to RoomOpenHelper,
        // to detect a schema that changed without a version change.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b4c0b2a9e5a3c1f7d8e6a4b2c0d9e7f5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs only when Room falls back to destructive migration; after the drop, createAllTables
        // builds the tables again.
        _db.execSQL("DROP TABLE IF EXISTS `Pokemon`");
        _db.execSQL("DROP TABLE IF EXISTS `PokemonInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `Device`");
        _db.execSQL("DROP TABLE IF EXISTS `Position`");
        _db.execSQL("DROP TABLE IF EXISTS `Event`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks registered on the builder are told after the drop, so they can react to
            // the lost data.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before tracking starts and before user callbacks run, so both see an
        // open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room's FTS sync triggers are dropped before migrating; none of the tables created here
        // is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "b4c0b2a9e5a3c1f7d8e6a4b2c0d9e7f5", "5f7e9d0c2b4a6e8d7f1c3a5e9a2b0c4b");
    // The helper opens the file named in the configuration with the callback above; the factory in
    // the configuration decides which SQLite implementation is used.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the created tables exactly; a table left out here would change
    // without notifying observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Pokemon","PokemonInfo","Device","Position","Event");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction: if any of them fails, endTransaction in finally
      // rolls back every delete.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Pokemon`");
      _db.execSQL("DELETE FROM `PokemonInfo`");
      _db.execSQL("DELETE FROM `Device`");
      _db.execSQL("DELETE FROM `Position`");
      _db.execSQL("DELETE FROM `Event`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint moves the WAL's pages into the main file, so VACUUM can then shrink
      // the file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every converter here is static or built by its DAO; none has to be provided to the builder.
    return new HashMap<Class<?>, List<Class<?>>>();
  }

  @Override
  public PokemonDao pokemonDao() {
    // Fast path without locking. The field is checked again inside the lock, so two racing callers
    // still build only one instance.
    if (_pokemonDao != null) {
      return _pokemonDao;
    } else {
      synchronized(this) {
        if(_pokemonDao == null) {
          _pokemonDao = new PokemonDao_Impl(this);
        }
        return _pokemonDao;
      }
    }
  }

  @Override
  public PokemonInfoDao pokemonInfoDao() {
    if (_pokemonInfoDao != null) {
      return _pokemonInfoDao;
    } else {
      synchronized(this) {
        if(_pokemonInfoDao == null) {
          _pokemonInfoDao = new PokemonInfoDao_Impl(this);
        }
        return _pokemonInfoDao;
      }
    }
  }

  @Override
  public DeviceDao devicesDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }

  @Override
  public PositionDao positionsDao() {
    if (_positionDao != null) {
      return _positionDao;
    } else {
      synchronized(this) {
        if(_positionDao == null) {
          _positionDao = new PositionDao_Impl(this);
        }
        return _positionDao;
      }
    }
  }

  @Override
  public EventDao eventsDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }
}
