/*
 * insertEventList writes through an INSERT OR REPLACE adapter in one transaction. getEventList
 * binds a device id and a time window on the caller's thread, then reads the matching rows in time
 * order. It rebuilds each Event, converting eventTime with DateConverters and attributes with
 * PositionAttributeConverter.
 */
package com.solmevio.navixy.gpstracker.persistence;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solmevio.navixy.gpstracker.model.pokedexmodel.Event;
import com.solmevio.navixy.gpstracker.model.pokedexmodel.PositionAttributes;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Maps Event rows to and from SQLite for EventDao. Every method suspends through a Continuation
 * and does its database work off the caller's thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDao_Impl implements EventDao {
  private final RoomDatabase __db;

  private final DateConverters __dateConverters = new DateConverters();

  private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE keys on id, so an event stored again with the same id replaces the whole
        // earlier row.
        return "INSERT OR REPLACE INTO `Event` (`deviceId`,`geofenceId`,`id`,`maintenanceId`,`positionId`,`eventTime`,`type`,`attributes`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        stmt.bindLong(1, value.getDeviceId());
        stmt.bindLong(2, value.getGeofenceId());
        stmt.bindLong(3, value.getId());
        stmt.bindLong(4, value.getMaintenanceId());
        stmt.bindLong(5, value.getPositionId());
        // eventTime is stored as epoch milliseconds; a null Date would bind NULL.
        final Long _tmp = __dateConverters.dateToTimestamp(value.getEventTime());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        stmt.bindString(7, value.getType());
        // Event attributes use the position attribute converter; a null string from it is stored
        // as NULL.
        final String _tmp_1 = PositionAttributeConverter.fromPositionAttributes(value.getAttributes());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
      }
    };
  }

  @Override
  public Object insertEventList(final List<Event> events,
      final Continuation<? super List<Long>> p1) {
    // Runs as a write transaction on Room's executor and resumes the caller through the
    // continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Inserts all events or none. The returned ids are the rowids, which equal the event ids
          // because id is the INTEGER primary key.
          List<Long> _result = __insertionAdapterOfEvent.insertAndReturnIdsList(events);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object getEventList(final long dId, final Date from, final Date to,
      final Continuation<? super List<Event>> p3) {
    // BETWEEN includes both ends: from = 1000 ms and to = 2000 ms match events at exactly 1000 and
    // 2000. ORDER BY puts the oldest first.
    final String _sql = "SELECT * FROM Event WHERE deviceId = ?  AND eventTime BETWEEN ? AND ? ORDER BY eventTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Arguments are bound now, on the calling thread, before the query is handed to Room's
    // executor.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dId);
    _argIndex = 2;
    final Long _tmp = __dateConverters.dateToTimestamp(from);
    // A null bound date makes BETWEEN evaluate to NULL for every row, so the query returns an
    // empty list.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Long _tmp_1 = __dateConverters.dateToTimestamp(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // false means a plain read, without a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Event>>() {
      @Override
      public List<Event> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every index is resolved by name before the loop; a missing column throws.
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfGeofenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMaintenanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "maintenanceId");
          final int _cursorIndexOfPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "positionId");
          final int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
          // The list is sized to the row count up front, so it never has to grow.
          final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Event _item;
            final int _tmpDeviceId;
            _tmpDeviceId = _cursor.getInt(_cursorIndexOfDeviceId);
            final int _tmpGeofenceId;
            _tmpGeofenceId = _cursor.getInt(_cursorIndexOfGeofenceId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpMaintenanceId;
            _tmpMaintenanceId = _cursor.getInt(_cursorIndexOfMaintenanceId);
            final int _tmpPositionId;
            _tmpPositionId = _cursor.getInt(_cursorIndexOfPositionId);
            final Date _tmpEventTime;
            final Long _tmp_2;
            // NULL is checked before getLong, so a missing time comes back as a null Date instead
            // of epoch 0.
            if (_cursor.isNull(_cursorIndexOfEventTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEventTime);
            }
            _tmpEventTime = __dateConverters.fromTimestamp(_tmp_2);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final PositionAttributes _tmpAttributes;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfAttributes);
            // The attribute text, possibly null, is turned back into PositionAttributes by the
            // converter.
            _tmpAttributes = PositionAttributeConverter.fromString(_tmp_3);
            // Constructor arguments follow the table's column order, with id third, after deviceId
            // and geofenceId.
            _item = new Event(_tmpDeviceId,_tmpGeofenceId,_tmpId,_tmpMaintenanceId,_tmpPositionId,_tmpEventTime,_tmpType,_tmpAttributes);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs on success and on failure. The released query goes back to Room's pool, so each
          // getEventList call acquires its own.
          _cursor.close();
          _statement.release();
        }
      }
    }, p3);
  }
}
