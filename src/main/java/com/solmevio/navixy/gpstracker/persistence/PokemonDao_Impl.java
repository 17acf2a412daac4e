/*
 * insertPokemonList stores a page of entries in one transaction and returns nothing.
 * getPokemonList reads back the rows whose page column equals the requested page. No dates or
 * converters are involved: each row is three plain columns.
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

import com.solmevio.navixy.gpstracker.model.pokedexmodel.Pokemon;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Maps Pokemon rows to and from SQLite for PokemonDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PokemonDao_Impl implements PokemonDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Pokemon> __insertionAdapterOfPokemon;

  public PokemonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPokemon = new EntityInsertionAdapter<Pokemon>(__db) {
      @Override
      public String createQuery() {
        // The key is name alone: inserting a name stored with page 1 again with page 2 moves it to
        // page 2, so it is then returned only for page 2.
        return "INSERT OR REPLACE INTO `Pokemon` (`page`,`name`,`url`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pokemon value) {
        stmt.bindLong(1, value.getPage());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getUrl());
      }
    };
  }

  @Override
  public Object insertPokemonList(final List<Pokemon> pokemonList,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All entries commit together; if one insert throws, endTransaction rolls back the whole
        // list.
        __db.beginTransaction();
        try {
          // insert discards row ids, so the method returns Unit rather than ids.
          __insertionAdapterOfPokemon.insert(pokemonList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object getPokemonList(final int page_, final Continuation<? super List<Pokemon>> p1) {
    // There is no ORDER BY: rows of a page come back in whatever order SQLite scans them.
    final String _sql = "SELECT * FROM Pokemon WHERE page = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The page is bound before the query moves to Room's executor. A page with no rows yields an
    // empty list, never null.
    _statement.bindLong(_argIndex, page_);
    return CoroutinesRoom.execute(__db, false, new Callable<List<Pokemon>>() {
      @Override
      public List<Pokemon> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final List<Pokemon> _result = new ArrayList<Pokemon>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Pokemon _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            // page is read inline; the constructor takes page, name and url in that order,
            // matching the table.
            _item = new Pokemon(_cursor.getInt(_cursorIndexOfPage),_tmpName,_tmpUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Released in finally, so the pooled query goes back even when reading throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }
}
