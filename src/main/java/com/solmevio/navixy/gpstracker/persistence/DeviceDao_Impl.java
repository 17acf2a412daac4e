/*
 * Writes go through an INSERT OR REPLACE adapter and a reusable DELETE statement, each inside a
 * transaction. Reads acquire a pooled query, walk the cursor, and rebuild each Device, using
 * DateConverters for lastUpdate and DeviceAttributeConverter for attributes. Binding and reading
 * follow the same column order as the Device table.
 */
package com.solmevio.navixy.gpstracker.persistence;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solmevio.navixy.gpstracker.model.pokedexmodel.Device;
import com.solmevio.navixy.gpstracker.model.pokedexmodel.DeviceAttributes;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Maps Device rows to and from SQLite for DeviceDao. Every method suspends through a
 * Continuation and does its database work off the caller's thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl implements DeviceDao {
  private final RoomDatabase __db;

  private final DateConverters __dateConverters = new DateConverters();

  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  // acquire hands out the cached compiled statement, or a fresh one if it is in use; release gives
  // it back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDevices;

  public DeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes id the replace key: inserting device 7 again overwrites every column of
        // the stored row, and nullable fields left null become NULL.
        return "INSERT OR REPLACE INTO `Device` (`id`,`category`,`contact`,`disabled`,`groupId`,`lastUpdate`,`model`,`name`,`phone`,`positionId`,`uniqueId`,`attributes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Device value) {
        stmt.bindLong(1, value.getId());
        // A null Kotlin string becomes SQL NULL; the same pattern repeats for each nullable
        // column.
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        if (value.getContact() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContact());
        }
        // SQLite has no boolean type, so disabled is stored as 1 or 0 and read back as true for
        // any non-zero value.
        final int _tmp = value.getDisabled() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getGroupId());
        // The Date becomes epoch milliseconds, or NULL when lastUpdate is null.
        final Long _tmp_1 = __dateConverters.dateToTimestamp(value.getLastUpdate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (value.getModel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModel());
        }
        // name and uniqueId are NOT NULL columns, so they are bound without a null check.
        stmt.bindString(8, value.getName());
        if (value.getPhone() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhone());
        }
        stmt.bindLong(10, value.getPositionId());
        stmt.bindString(11, value.getUniqueId());
        // Whatever string the converter returns is stored; a null result becomes NULL and is
        // handed back to fromString on read.
        final String _tmp_2 = DeviceAttributeConverter.fromDeviceAttributes(value.getAttributes());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDeleteAllDevices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Device";
      }
    };
  }

  @Override
  public Object insertDevicesList(final List<Device> devices,
      final Continuation<? super List<Long>> p1) {
    // true marks a write transaction, so Room runs the callable on its transaction executor and
    // resumes the caller with the result through the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        // The whole list commits at once. If binding or inserting any device throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row.
        try {
          // Returns one row id per device, in list order. id is an INTEGER primary key and
          // therefore the rowid, so devices 3 and 5 give [3, 5].
          List<Long> _result = __insertionAdapterOfDevice.insertAndReturnIdsList(devices);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object deleteAllDevices(final Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is released after endTransaction in finally, so it returns to the cache
        // even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDevices.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllDevices.release(_stmt);
        }
      }
    }, p0);
  }

  @Override
  public Object getDevicesList(final Continuation<? super List<Device>> p0) {
    // There is no ORDER BY, so callers must not rely on row order.
    final String _sql = "SELECT * FROM Device";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means a plain read, run off the caller's thread without opening a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Device>>() {
      @Override
      public List<Device> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name once, before the loop; a missing column throws instead
          // of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "positionId");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Device _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpContact;
            _tmpContact = _cursor.getString(_cursorIndexOfContact);
            final boolean _tmpDisabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDisabled);
            _tmpDisabled = _tmp != 0;
            final int _tmpGroupId;
            _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            final Date _tmpLastUpdate;
            final Long _tmp_1;
            // NULL is checked first because getLong would read it as 0, which would become the
            // epoch instead of a null Date.
            if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdate);
            }
            _tmpLastUpdate = __dateConverters.fromTimestamp(_tmp_1);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final int _tmpPositionId;
            _tmpPositionId = _cursor.getInt(_cursorIndexOfPositionId);
            final String _tmpUniqueId;
            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            final DeviceAttributes _tmpAttributes;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAttributes);
            _tmpAttributes = DeviceAttributeConverter.fromString(_tmp_2);
            // Arguments follow the Device constructor's order, which matches the column order of
            // the table.
            _item = new Device(_tmpId,_tmpCategory,_tmpContact,_tmpDisabled,_tmpGroupId,_tmpLastUpdate,_tmpModel,_tmpName,_tmpPhone,_tmpPositionId,_tmpUniqueId,_tmpAttributes);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally happens on success and on
          // failure alike. The query object goes back to Room's pool, so it must not be used
          // again.
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }
}
