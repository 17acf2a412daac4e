package com.solmevio.navixy.gpstracker.persistence;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solmevio.navixy.gpstracker.model.pokedexmodel.PokemonInfo;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Maps PokemonInfo rows to and from SQLite for PokemonInfoDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PokemonInfoDao_Impl implements PokemonInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PokemonInfo> __insertionAdapterOfPokemonInfo;

  public PokemonInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPokemonInfo = new EntityInsertionAdapter<PokemonInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PokemonInfo` (`id`,`name`,`height`,`weight`,`experience`,`types`,`hp`,`attack`,`defense`,`speed`,`exp`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PokemonInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getHeight());
        stmt.bindLong(4, value.getWeight());
        stmt.bindLong(5, value.getExperience());
        final String _tmp = TypeResponseConverter.fromInfoType(value.getTypes());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.getHp());
        stmt.bindLong(8, value.getAttack());
        stmt.bindLong(9, value.getDefense());
        stmt.bindLong(10, value.getSpeed());
        stmt.bindLong(11, value.getExp());
      }
    };
  }

  @Override
  public Object insertPokemonInfo(final PokemonInfo pokemonInfo,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPokemonInfo.insert(pokemonInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object getPokemonInfo(final String name_, final Continuation<? super PokemonInfo> p1) {
    final String _sql = "SELECT * FROM PokemonInfo WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name_ == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name_);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<PokemonInfo>() {
      @Override
      public PokemonInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "experience");
          final int _cursorIndexOfTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "types");
          final int _cursorIndexOfHp = CursorUtil.getColumnIndexOrThrow(_cursor, "hp");
          final int _cursorIndexOfAttack = CursorUtil.getColumnIndexOrThrow(_cursor, "attack");
          final int _cursorIndexOfDefense = CursorUtil.getColumnIndexOrThrow(_cursor, "defense");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfExp = CursorUtil.getColumnIndexOrThrow(_cursor, "exp");
          final PokemonInfo _result;
          if(_cursor.moveToFirst()) {
            final List<PokemonInfo.TypeResponse> _tmpTypes;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTypes);
            _tmpTypes = TypeResponseConverter.fromString(_tmp);
            _result = new PokemonInfo(_cursor.getInt(_cursorIndexOfId),_cursor.getString(_cursorIndexOfName),_cursor.getInt(_cursorIndexOfHeight),_cursor.getInt(_cursorIndexOfWeight),_cursor.getInt(_cursorIndexOfExperience),_tmpTypes,_cursor.getInt(_cursorIndexOfHp),_cursor.getInt(_cursorIndexOfAttack),_cursor.getInt(_cursorIndexOfDefense),_cursor.getInt(_cursorIndexOfSpeed),_cursor.getInt(_cursorIndexOfExp));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }
}
