/*
 * Implements SocialItemDao over a Room database with fixed SQL against the socialItem table. The
 * constructor builds one insertion adapter and one shared delete statement, and every insert and
 * delete reuses them. Each read acquires a fresh RoomSQLiteQuery and copies cursor rows into
 * SocialItem objects column by column. Both writes run inside a transaction and first assert they
 * are off the main thread. The live query hands a callable to the invalidation tracker, which
 * reruns it whenever socialItem changes.
 */
package app.retweet.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.retweet.entity.SocialItem;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SocialItemDaoImpl implements SocialItemDao {
  /**
   * Every method runs against this database, which supplies transactions, thread assertions, query
   * execution and the invalidation tracker used by getLiveItems.
   */
  public final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE once and binds a SocialItem into it; insert reaches the database
   * only through this adapter.
   */
  public final EntityInsertionAdapter<SocialItem> __insertionAdapterOfSocialItem;

  /**
   * One DELETE statement shared across calls; deleteByPlatformUId acquires it before binding and
   * releases it afterwards so the next call can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByPlatformUId;

  /**
   * Only builds the two reusable statement holders; their SQL is handed over through createQuery
   * rather than run here.
   */
  public SocialItemDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSocialItem = new EntityInsertionAdapter<SocialItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a primary key or unique constraint is deleted and the
        // new one written, so inserting a conflicting item twice leaves one row holding the later
        // values. The fifteen column names fix the placeholder positions that bind fills.
        return "INSERT OR REPLACE INTO `SocialItem` (`timestamp`,`platformUId`,`objectId`,`platformType`,`description`,`profileName`,`profileId`,`profileUrl`,`isVideo`,`width`,`height`,`videoUrl`,`mediaUrl`,`likes`,`screenName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SocialItem value) {
        // timestamp is read as a field rather than through a getter, and as a primitive it has no
        // NULL case.
        stmt.bindLong(1, value.timestamp);
        // Object-typed values may be null, so each one gets an explicit bindNull instead of being
        // unboxed or passed through.
        if (value.getPlatformUId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPlatformUId());
        }
        if (value.getObjectId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getObjectId());
        }
        // platformType, width, height and likes are primitives and are bound as longs with no null
        // branch.
        stmt.bindLong(4, value.getPlatformType());
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getProfileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProfileName());
        }
        if (value.getProfileId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProfileId());
        }
        if (value.getProfileUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProfileUrl());
        }
        // SQLite has no boolean type, so isVideo is stored as 1 for true and 0 for false; the
        // readers turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.isVideo() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getWidth());
        stmt.bindLong(11, value.getHeight());
        if (value.getVideoUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVideoUrl());
        }
        if (value.getMediaUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMediaUrl());
        }
        stmt.bindLong(14, value.getLikes());
        if (value.getScreenName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getScreenName());
        }
      }
    };
    this.__preparedStmtOfDeleteByPlatformUId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches table names without regard to case, so socialItem here names the same
        // table as `SocialItem` in the insert.
        final String _query = "DELETE FROM socialItem WHERE platformUId=?";
        return _query;
      }
    };
  }

  /**
   * Writes one item in its own transaction: if the adapter throws, setTransactionSuccessful is
   * skipped and endTransaction rolls the write back. The two asserts run first, so a call from the
   * main thread (unless the database allows main-thread queries) or inside a suspending
   * transaction fails before anything is written.
   */
  @Override
  public void insert(final SocialItem item) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSocialItem.insert(item);
      // Marks the transaction for commit; without this call endTransaction would discard the
      // insert.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row whose platformUId equals the argument and returns nothing, so the caller
   * cannot tell whether any row matched. A null argument binds NULL, and since platformUId=NULL is
   * never true in SQL, passing null deletes no rows.
   */
  @Override
  public void deleteByPlatformUId(final Long platformUId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement; the finally block returns it even if the delete
    // throws, so later calls can acquire it again.
    final SupportSQLiteStatement stmt = __preparedStmtOfDeleteByPlatformUId.acquire();
    if (platformUId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, platformUId);
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Runs inside the transaction, so a failure here leaves the table unchanged.
      stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPlatformUId.release(stmt);
    }
  }

  /**
   * Returns the row with the given platformUId as a SocialItem, or null when none matches. The
   * query has no ORDER BY, so if several rows share the value only the first one the cursor yields
   * is returned. As in deleteByPlatformUId, a null argument binds NULL, matches nothing and gives
   * null. No transaction is opened for this read.
   */
  @Override
  public SocialItem getByPlatformUId(final Long platformUId) {
      // A fresh query object with one argument slot per call; it is released in the finally block
      // together with the cursor.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM socialItem WHERE platformUId = ?", 1);
    if (platformUId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, platformUId);
    }
    __db.assertNotSuspendingTransaction();
    // The two trailing arguments switch off cursor copying and cancellation, so the read runs
    // directly on the database.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
        // Each index is looked up by name once, before any row is read; getColumnIndexOrThrow
        // throws if a column is absent, so a table lacking one of these fifteen names fails here
        // instead of mapping the wrong column.
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfPlatformUId = CursorUtil.getColumnIndexOrThrow(_cursor, "platformUId");
        final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
        final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "platformType");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
        final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
        final int _cursorIndexOfProfileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profileUrl");
        final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideo");
        final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
        final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
        final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
        final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrl");
        final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
      final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screenName");
      final SocialItem _result;
      // moveToFirst is false on an empty result, which selects the null branch below.
      if(_cursor.moveToFirst()) {
        _result = new SocialItem();
        // timestamp is assigned straight to the field; every other value goes through a setter.
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final Long _tmpPlatformUId;
        // isNull is checked before getLong so a NULL platformUId stays null rather than being read
        // as a number.
        if (_cursor.isNull(_cursorIndexOfPlatformUId)) {
          _tmpPlatformUId = null;
        } else {
          _tmpPlatformUId = _cursor.getLong(_cursorIndexOfPlatformUId);
        }
        _result.setPlatformUId(_tmpPlatformUId);
        final String _tmpObjectId;
        if (_cursor.isNull(_cursorIndexOfObjectId)) {
          _tmpObjectId = null;
        } else {
          _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
        }
        _result.setObjectId(_tmpObjectId);
        final int _tmpPlatformType;
        // platformType, width, height and likes come back through getInt with no null check,
        // matching their primitive setters.
        _tmpPlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        _result.setPlatformType(_tmpPlatformType);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpProfileName;
        if (_cursor.isNull(_cursorIndexOfProfileName)) {
          _tmpProfileName = null;
        } else {
          _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
        }
        _result.setProfileName(_tmpProfileName);
        final String _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
        }
        _result.setProfileId(_tmpProfileId);
        final String _tmpProfileUrl;
        if (_cursor.isNull(_cursorIndexOfProfileUrl)) {
          _tmpProfileUrl = null;
        } else {
          _tmpProfileUrl = _cursor.getString(_cursorIndexOfProfileUrl);
        }
        _result.setProfileUrl(_tmpProfileUrl);
        final boolean _tmpIsVideo;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsVideo);
        // Any nonzero stored value reads back as true, matching the 1 or 0 written by bind.
        _tmpIsVideo = _tmp != 0;
        _result.setVideo(_tmpIsVideo);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _result.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _result.setHeight(_tmpHeight);
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        _result.setVideoUrl(_tmpVideoUrl);
        final String _tmpMediaUrl;
        if (_cursor.isNull(_cursorIndexOfMediaUrl)) {
          _tmpMediaUrl = null;
        } else {
          _tmpMediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
        }
        _result.setMediaUrl(_tmpMediaUrl);
        final int _tmpLikes;
        _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
        _result.setLikes(_tmpLikes);
        final String _tmpScreenName;
        if (_cursor.isNull(_cursorIndexOfScreenName)) {
          _tmpScreenName = null;
        } else {
          _tmpScreenName = _cursor.getString(_cursorIndexOfScreenName);
        }
        _result.setScreenName(_tmpScreenName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both even when a column
      // lookup or mapping step throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of the given platformType, largest timestamp first, as a new list that is
   * empty, not null, when nothing matches. It reads once and does not follow later changes, and it
   * applies no profile filter, so items of all profiles with that type are mixed together.
   */
  @Override
  public List<SocialItem> getItemsByPlatformType(final int platformType) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM socialItem WHERE platformType = ? ORDER BY timestamp DESC", 1);
    // platformType is a primitive, so unlike the Long arguments elsewhere it has no NULL case.
    _statement.bindLong(1, platformType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfPlatformUId = CursorUtil.getColumnIndexOrThrow(_cursor, "platformUId");
        final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
        final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "platformType");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
        final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
        final int _cursorIndexOfProfileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profileUrl");
        final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideo");
        final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
        final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
        final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
        final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrl");
        final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
      final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screenName");
        // Sized from the cursor's row count so adding each mapped row does not regrow the list;
        // with zero rows the loop body never runs.
        final List<SocialItem> _result = new ArrayList<SocialItem>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop ends after the last.
      while(_cursor.moveToNext()) {
          final SocialItem _item;
        _item = new SocialItem();
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final Long _tmpPlatformUId;
        if (_cursor.isNull(_cursorIndexOfPlatformUId)) {
          _tmpPlatformUId = null;
        } else {
          _tmpPlatformUId = _cursor.getLong(_cursorIndexOfPlatformUId);
        }
        _item.setPlatformUId(_tmpPlatformUId);
        final String _tmpObjectId;
        if (_cursor.isNull(_cursorIndexOfObjectId)) {
          _tmpObjectId = null;
        } else {
          _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
        }
        _item.setObjectId(_tmpObjectId);
        final int _tmpPlatformType;
        _tmpPlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        _item.setPlatformType(_tmpPlatformType);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpProfileName;
        if (_cursor.isNull(_cursorIndexOfProfileName)) {
          _tmpProfileName = null;
        } else {
          _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
        }
        _item.setProfileName(_tmpProfileName);
        final String _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
        }
        _item.setProfileId(_tmpProfileId);
        final String _tmpProfileUrl;
        if (_cursor.isNull(_cursorIndexOfProfileUrl)) {
          _tmpProfileUrl = null;
        } else {
          _tmpProfileUrl = _cursor.getString(_cursorIndexOfProfileUrl);
        }
        _item.setProfileUrl(_tmpProfileUrl);
        final boolean _tmpIsVideo;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsVideo);
        _tmpIsVideo = _tmp != 0;
        _item.setVideo(_tmpIsVideo);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        _item.setVideoUrl(_tmpVideoUrl);
        final String _tmpMediaUrl;
        if (_cursor.isNull(_cursorIndexOfMediaUrl)) {
          _tmpMediaUrl = null;
        } else {
          _tmpMediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
        }
        _item.setMediaUrl(_tmpMediaUrl);
        final int _tmpLikes;
        _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
        _item.setLikes(_tmpLikes);
        final String _tmpScreenName;
        if (_cursor.isNull(_cursorIndexOfScreenName)) {
          _tmpScreenName = null;
        } else {
          _tmpScreenName = _cursor.getString(_cursorIndexOfScreenName);
        }
        _item.setScreenName(_tmpScreenName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData holding the items of one platformType and profileId, largest timestamp
   * first, and reloads them whenever socialItem changes. Nothing is queried during this call: the
   * callable below runs the query once the LiveData is observed and again on each invalidation. A
   * null profileId binds NULL, and profileId = NULL is never true, so that LiveData only ever
   * holds an empty list.
   */
  @Override
  public LiveData<List<SocialItem>> getLiveItems(final int platformType, final String profileId) {
      // Bound once here and reused by every run of the callable, so both arguments stay fixed for
      // the life of the returned LiveData.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM socialItem WHERE platformType = ? AND profileId =? ORDER BY timestamp DESC", 2);
    _statement.bindLong(1, platformType);
    if (profileId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, profileId);
    }
    // Only socialItem is listed, so the returned LiveData follows no other table.
    final String[] _tableNames = {"socialItem"};
    // Maps the current matching rows; it may run many times, each time opening a new cursor over
    // the same bound statement.
    final Callable<List<SocialItem>> _callable = new Callable<List<SocialItem>>() {
      @Override
      public List<SocialItem> call() {
        // No transaction is opened around this read, matching the false passed to createLiveData
        // below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfPlatformUId = CursorUtil.getColumnIndexOrThrow(_cursor, "platformUId");
            final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
            final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "platformType");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfProfileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profileUrl");
            final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideo");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
            final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrl");
            final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
          final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screenName");
            // Each run builds a new list, so a list already delivered to observers is not altered
            // by a later reload.
            final List<SocialItem> _result = new ArrayList<SocialItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
              final SocialItem _item;
            _item = new SocialItem();
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final Long _tmpPlatformUId;
            if (_cursor.isNull(_cursorIndexOfPlatformUId)) {
              _tmpPlatformUId = null;
            } else {
              _tmpPlatformUId = _cursor.getLong(_cursorIndexOfPlatformUId);
            }
            _item.setPlatformUId(_tmpPlatformUId);
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
              _tmpObjectId = null;
            } else {
              _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            }
            _item.setObjectId(_tmpObjectId);
            final int _tmpPlatformType;
            _tmpPlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
            _item.setPlatformType(_tmpPlatformType);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpProfileName;
            if (_cursor.isNull(_cursorIndexOfProfileName)) {
              _tmpProfileName = null;
            } else {
              _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
            }
            _item.setProfileName(_tmpProfileName);
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            _item.setProfileId(_tmpProfileId);
            final String _tmpProfileUrl;
            if (_cursor.isNull(_cursorIndexOfProfileUrl)) {
              _tmpProfileUrl = null;
            } else {
              _tmpProfileUrl = _cursor.getString(_cursorIndexOfProfileUrl);
            }
            _item.setProfileUrl(_tmpProfileUrl);
            final boolean _tmpIsVideo;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsVideo);
            _tmpIsVideo = _tmp != 0;
            _item.setVideo(_tmpIsVideo);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            _item.setWidth(_tmpWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            _item.setHeight(_tmpHeight);
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            _item.setVideoUrl(_tmpVideoUrl);
            final String _tmpMediaUrl;
            if (_cursor.isNull(_cursorIndexOfMediaUrl)) {
              _tmpMediaUrl = null;
            } else {
              _tmpMediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
            }
            _item.setMediaUrl(_tmpMediaUrl);
            final int _tmpLikes;
            _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
            _item.setLikes(_tmpLikes);
            final String _tmpScreenName;
            if (_cursor.isNull(_cursorIndexOfScreenName)) {
              _tmpScreenName = null;
            } else {
              _tmpScreenName = _cursor.getString(_cursorIndexOfScreenName);
            }
            _item.setScreenName(_tmpScreenName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; releasing the statement now would leave nothing bound
          // for the next rerun.
          _cursor.close();
        }
      }

      // The statement is released only when the garbage collector finalizes the callable, since
      // until then the LiveData may rerun the query.
      @Override
      public void finalize() {
        _statement.release();
      }
    };
    // The tracker checks once, here, that every observed table is known to it.
    return __db.getInvalidationTracker().createLiveData(_tableNames, false, _callable);
  }
}
