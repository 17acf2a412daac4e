/*
 * Stores GPS Position rows in a Room database and reads them back as Position objects. One
 * insertion adapter, built in the constructor, maps each Position field to a numbered SQL
 * placeholder. The two read methods run a query and map every cursor row back into a Position,
 * field by field. Dates go through the shared DateConverters instance as Long timestamps, and
 * attributes go through PositionAttributeConverter as a string. Each method wraps its database
 * work in a Callable and hands it to CoroutinesRoom.execute with the caller's Continuation, so it
 * runs as a suspending call.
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

import com.solmevio.navixy.gpstracker.model.pokedexmodel.Position;
import com.solmevio.navixy.gpstracker.model.pokedexmodel.PositionAttributes;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PositionDao_Impl implements PositionDao {
  // Database handle shared by the insertion adapter and by every Callable below; transactions and
  // queries all go through it.
  private final RoomDatabase __db;

  // One converter shared by insert binding and both reads, so a Date written and a Date read back
  // pass through the same Date-to-Long mapping.
  private final DateConverters __dateConverters = new DateConverters();

  // Built once in the constructor and reused for every batch passed to insertPositionList.
  private final EntityInsertionAdapter<Position> __insertionAdapterOfPosition;

  public PositionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPosition = new EntityInsertionAdapter<Position>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose id already exists is overwritten instead of failing the
        // batch. The column order here fixes placeholder indexes 1 to 15, which bind must follow
        // exactly.
        return "INSERT OR REPLACE INTO `Position` (`id`,`accuracy`,`altitude`,`attributes`,`course`,`deviceId`,`deviceTime`,`fixTime`,`serverTime`,`latitude`,`longitude`,`outdated`,`protocol`,`speed`,`valid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Position value) {
        // Indexes follow the column list above: 1 is id, 4 attributes, 7 to 9 the three times, 12
        // outdated, 13 protocol and 15 valid; reordering either side silently stores values in the
        // wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getAccuracy());
        stmt.bindDouble(3, value.getAltitude());
        // Attributes are stored as one text column; if the converter returns null the column gets
        // SQL NULL instead of a string.
        final String _tmp = PositionAttributeConverter.fromPositionAttributes(value.getAttributes());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindDouble(5, value.getCourse());
        stmt.bindLong(6, value.getDeviceId());
        // Each Date becomes a Long through the converter, and a null Long is bound as NULL because
        // bindLong takes a primitive and cannot carry null.
        final Long _tmp_1 = __dateConverters.dateToTimestamp(value.getDeviceTime());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Long _tmp_2 = __dateConverters.dateToTimestamp(value.getFixTime());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        final Long _tmp_3 = __dateConverters.dateToTimestamp(value.getServerTime());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_3);
        }
        stmt.bindDouble(10, value.getLatitude());
        stmt.bindDouble(11, value.getLongitude());
        // Booleans are stored as 1 or 0; the reads turn them back with a non-zero test, so true
        // round-trips as 1 and back to true.
        final int _tmp_4 = value.getOutdated() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        // Protocol may be null, and bindString does not take null, so NULL is bound explicitly.
        if (value.getProtocol() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProtocol());
        }
        stmt.bindDouble(14, value.getSpeed());
        final int _tmp_5 = value.getValid() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
      }
    };
  }

  // Writes the whole list in one transaction and returns the row ids produced by the adapter, one
  // per inserted Position; an exception from any row rolls back every row of the batch.
  @Override
  public Object insertPositionList(final List<Position> positions,
      final Continuation<? super List<Long>> p1) {
    // The true flag asks Room to run the Callable as a transaction-style write on its own
    // executor, not on the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfPosition.insertAndReturnIdsList(positions);
          // Marked successful only after every row is inserted; if insertAndReturnIdsList throws,
          // this line is skipped and endTransaction rolls the batch back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on success and failure alike, so the transaction is always closed before the
          // exception or result leaves call.
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Returns the positions of one device whose fixTime lies between from and to, both ends included
  // by BETWEEN, sorted by fixTime ascending. For example, with from and to converting to 100 and
  // 200, rows with fixTime 100, 150 and 200 come back in that order and 201 does not.
  @Override
  public Object getPositionList(final long dId, final Date from, final Date to,
      final Continuation<? super List<Position>> p3) {
    final String _sql = "SELECT * FROM Position WHERE deviceId = ?  AND fixTime BETWEEN ? AND ? ORDER BY fixTime";
    // The statement is taken from Room's pool with three argument slots and is released in the
    // finally block after the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dId);
    _argIndex = 2;
    // If the converter yields null, NULL is bound, and in SQLite a BETWEEN against NULL is never
    // true, so the call then returns an empty list.
    final Long _tmp = __dateConverters.dateToTimestamp(from);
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
    // False means no transaction; the query runs as a plain read when the suspending call is
    // resumed.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Position>>() {
      @Override
      public List<Position> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop, so a missing column throws
          // immediately rather than partway through the rows.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
          final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
          final int _cursorIndexOfCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfDeviceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTime");
          final int _cursorIndexOfFixTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fixTime");
          final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfOutdated = CursorUtil.getColumnIndexOrThrow(_cursor, "outdated");
          final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "valid");
          // The list is sized to the cursor's row count, so it does not grow while rows are added.
          final List<Position> _result = new ArrayList<Position>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Position _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final double _tmpAccuracy;
            _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
            final double _tmpAltitude;
            _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
            final PositionAttributes _tmpAttributes;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAttributes);
            // The stored attribute text, which may be null, is turned back into a
            // PositionAttributes by the same converter used when binding.
            _tmpAttributes = PositionAttributeConverter.fromString(_tmp);
            final double _tmpCourse;
            _tmpCourse = _cursor.getDouble(_cursorIndexOfCourse);
            final int _tmpDeviceId;
            _tmpDeviceId = _cursor.getInt(_cursorIndexOfDeviceId);
            final Date _tmpDeviceTime;
            final Long _tmp_1;
            // Checked first because getLong cannot return null; this keeps a NULL column as a null
            // Long for the converter instead of a number.
            if (_cursor.isNull(_cursorIndexOfDeviceTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDeviceTime);
            }
            _tmpDeviceTime = __dateConverters.fromTimestamp(_tmp_1);
            final Date _tmpFixTime;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFixTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfFixTime);
            }
            _tmpFixTime = __dateConverters.fromTimestamp(_tmp_2);
            final Date _tmpServerTime;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfServerTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfServerTime);
            }
            _tmpServerTime = __dateConverters.fromTimestamp(_tmp_3);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final boolean _tmpOutdated;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfOutdated);
            // Any non-zero stored value reads as true, matching the 1 written by the adapter.
            _tmpOutdated = _tmp_4 != 0;
            final String _tmpProtocol;
            _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
            final double _tmpSpeed;
            _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
            final boolean _tmpValid;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfValid);
            _tmpValid = _tmp_5 != 0;
            // Constructor arguments follow the same field order as the insert column list, id
            // first and valid last.
            _item = new Position(_tmpId,_tmpAccuracy,_tmpAltitude,_tmpAttributes,_tmpCourse,_tmpDeviceId,_tmpDeviceTime,_tmpFixTime,_tmpServerTime,_tmpLatitude,_tmpLongitude,_tmpOutdated,_tmpProtocol,_tmpSpeed,_tmpValid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup runs even if mapping a row throws; release returns the statement to Room's
          // pool, so it must not be used after this point.
          _cursor.close();
          _statement.release();
        }
      }
    }, p3);
  }

  // Returns each Position whose id equals some Device.positionId. The inner join drops devices
  // with no matching position, a position referenced by two devices appears twice, and with no
  // ORDER BY the row order is whatever SQLite produces.
  @Override
  public Object getLastPositionList(final Continuation<? super List<Position>> p1) {
    final String _sql = "SELECT Position.* FROM Position INNER JOIN Device ON Position.id = Device.positionId";
    // The query has no placeholders, so the statement is acquired with zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<Position>>() {
      @Override
      public List<Position> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
          final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
          final int _cursorIndexOfCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfDeviceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTime");
          final int _cursorIndexOfFixTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fixTime");
          final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfOutdated = CursorUtil.getColumnIndexOrThrow(_cursor, "outdated");
          final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "valid");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAttributes_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
          final List<Position> _result = new ArrayList<Position>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Position _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final double _tmpAccuracy;
            _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
            final double _tmpAltitude;
            _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
            final PositionAttributes _tmpAttributes;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAttributes);
            _tmpAttributes = PositionAttributeConverter.fromString(_tmp);
            final double _tmpCourse;
            _tmpCourse = _cursor.getDouble(_cursorIndexOfCourse);
            final int _tmpDeviceId;
            _tmpDeviceId = _cursor.getInt(_cursorIndexOfDeviceId);
            final Date _tmpDeviceTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDeviceTime);
            }
            _tmpDeviceTime = __dateConverters.fromTimestamp(_tmp_1);
            final Date _tmpFixTime;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFixTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfFixTime);
            }
            _tmpFixTime = __dateConverters.fromTimestamp(_tmp_2);
            final Date _tmpServerTime;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfServerTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfServerTime);
            }
            _tmpServerTime = __dateConverters.fromTimestamp(_tmp_3);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final boolean _tmpOutdated;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfOutdated);
            _tmpOutdated = _tmp_4 != 0;
            final String _tmpProtocol;
            _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
            final double _tmpSpeed;
            _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
            final boolean _tmpValid;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfValid);
            _tmpValid = _tmp_5 != 0;
            final int _tmpId_1;
            _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
            final PositionAttributes _tmpAttributes_1;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfAttributes_1);
            _tmpAttributes_1 = PositionAttributeConverter.fromString(_tmp_6);
            // Each Position is built from the first set of column values read for this row, in the
            // same field order as the insert.
            _item = new Position(_tmpId,_tmpAccuracy,_tmpAltitude,_tmpAttributes,_tmpCourse,_tmpDeviceId,_tmpDeviceTime,_tmpFixTime,_tmpServerTime,_tmpLatitude,_tmpLongitude,_tmpOutdated,_tmpProtocol,_tmpSpeed,_tmpValid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Same cleanup as in getPositionList: close the cursor, then return the statement to the
          // pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }
}
