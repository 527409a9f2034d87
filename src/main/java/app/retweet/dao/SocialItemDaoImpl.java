package app.retweet.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.retweet.entity.SocialItem;

import c.s.m;
import c.u.e_2;
import c.u.h_2;
import c.u.i_2;
import c.u.k;
import c.u.l;
import c.u.n;
import c.u.q.b_2;
import c.w.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Each method binds and reads columns by name or position. Renaming or adding a column means
 * changing every SQL string and mapping block here.
 */
public final class SocialItemDaoImpl implements SocialItemDao {
  public final RoomDatabase __db;

  public final e_2<SocialItem> __insertionAdapterOfSocialItem;

  public final n __preparedStmtOfDeleteByPlatformUId;

  public SocialItemDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSocialItem = new e_2<SocialItem>(__db) {
      @Override
      public String c() {
        // With OR REPLACE, a row that clashes with an existing one on a unique or primary key
        // replaces it, so insert also acts as an update. The placeholder order is the binding
        // order used below.
        return "INSERT OR REPLACE INTO `SocialItem` (`timestamp`,`platformUId`,`objectId`,`platformType`,`description`,`profileName`,`profileId`,`profileUrl`,`isVideo`,`width`,`height`,`videoUrl`,`mediaUrl`,`likes`,`screenName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(final f_2 stmt, final SocialItem value) {
        // Indices are 1-based and follow the column list above: 1 is timestamp, 2 is platformUId
        // and so on up to 15 for screenName. Nullable fields take a separate call when null, while
        // primitives are bound directly.
        stmt.H(1, value.timestamp);
        if (value.getPlatformUId() == null) {
          stmt.q(2);
        } else {
          stmt.H(2, value.getPlatformUId());
        }
        if (value.getObjectId() == null) {
          stmt.q(3);
        } else {
          stmt.j(3, value.getObjectId());
        }
        stmt.H(4, value.getPlatformType());
        if (value.getDescription() == null) {
          stmt.q(5);
        } else {
          stmt.j(5, value.getDescription());
        }
        if (value.getProfileName() == null) {
          stmt.q(6);
        } else {
          stmt.j(6, value.getProfileName());
        }
        if (value.getProfileId() == null) {
          stmt.q(7);
        } else {
          stmt.j(7, value.getProfileId());
        }
        if (value.getProfileUrl() == null) {
          stmt.q(8);
        } else {
          stmt.j(8, value.getProfileUrl());
        }
        final int _tmp;
        // isVideo is stored as an integer: 1 for true and 0 for false. Readers treat any nonzero
        // value as true.
        _tmp = value.isVideo() ? 1 : 0;
        stmt.H(9, _tmp);
        stmt.H(10, value.getWidth());
        stmt.H(11, value.getHeight());
        if (value.getVideoUrl() == null) {
          stmt.q(12);
        } else {
          stmt.j(12, value.getVideoUrl());
        }
        if (value.getMediaUrl() == null) {
          stmt.q(13);
        } else {
          stmt.j(13, value.getMediaUrl());
        }
        stmt.H(14, value.getLikes());
        if (value.getScreenName() == null) {
          stmt.q(15);
        } else {
          stmt.j(15, value.getScreenName());
        }
      }
    };
    this.__preparedStmtOfDeleteByPlatformUId = new n(__db) {
      @Override
      public String c() {
        // SQLite matches table names without regard to case, so socialItem refers to the
        // SocialItem table.
        final String _query = "DELETE FROM socialItem WHERE platformUId=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SocialItem item) {
    __db.b();
    __db.a();
    __db.g();
    try {
      __insertionAdapterOfSocialItem.f(item);
      __db.l();
    } finally {
      __db.h();
    }
  }

  @Override
  public void deleteByPlatformUId(final Long platformUId) {
    __db.b();
    final f_2 stmt = __preparedStmtOfDeleteByPlatformUId.a();
    // A null id is bound as SQL NULL. Because NULL = NULL is never true, nothing is deleted in
    // that case.
    if (platformUId == null) {
      stmt.q(1);
    } else {
      stmt.H(1, platformUId);
    }
    __db.a();
    __db.g();
    try {
      stmt.k();
      __db.l();
    } finally {
      __db.h();
      // This runs in finally, so it happens whether or not the delete throws.
      __preparedStmtOfDeleteByPlatformUId.d(stmt);
    }
  }

  @Override
  public SocialItem getByPlatformUId(final Long platformUId) {
      // The 1 is the number of ? placeholders in the query.
      final k _statement = k.d("SELECT * FROM socialItem WHERE platformUId = ?", 1);
    // A null id matches no row, since platformUId = NULL is never true, so the method returns
    // null.
    if (platformUId == null) {
      _statement.q(1);
    } else {
      _statement.H(1, platformUId);
    }
    __db.b();
    final Cursor _cursor = b_2.c(__db, _statement, false, null);
    try {
        // Columns are looked up by name, so the order in which SELECT * returns them does not
        // matter.
        final int _cursorIndexOfTimestamp = m.H(_cursor, "timestamp");
        final int _cursorIndexOfPlatformUId = m.H(_cursor, "platformUId");
        final int _cursorIndexOfObjectId = m.H(_cursor, "objectId");
        final int _cursorIndexOfPlatformType = m.H(_cursor, "platformType");
        final int _cursorIndexOfDescription = m.H(_cursor, "description");
        final int _cursorIndexOfProfileName = m.H(_cursor, "profileName");
        final int _cursorIndexOfProfileId = m.H(_cursor, "profileId");
        final int _cursorIndexOfProfileUrl = m.H(_cursor, "profileUrl");
        final int _cursorIndexOfIsVideo = m.H(_cursor, "isVideo");
        final int _cursorIndexOfWidth = m.H(_cursor, "width");
        final int _cursorIndexOfHeight = m.H(_cursor, "height");
        final int _cursorIndexOfVideoUrl = m.H(_cursor, "videoUrl");
        final int _cursorIndexOfMediaUrl = m.H(_cursor, "mediaUrl");
        final int _cursorIndexOfLikes = m.H(_cursor, "likes");
      final int _cursorIndexOfScreenName = m.H(_cursor, "screenName");
      final SocialItem _result;
      // Only the first row is read, and null is returned when there are no rows.
      if(_cursor.moveToFirst()) {
        _result = new SocialItem();
        // Primitive columns are read without a null check. Text columns and platformUId keep SQL
        // NULL as Java null.
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final Long _tmpPlatformUId;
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
        // Any nonzero stored value reads as true.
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
      // The cursor and statement are released even when the mapping throws.
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  public List<SocialItem> getItemsByPlatformType(final int platformType) {
      // Rows are sorted by timestamp descending, so the newest items come first.
      final k _statement = k.d("SELECT * FROM socialItem WHERE platformType = ? ORDER BY timestamp DESC", 1);
    _statement.H(1, platformType);
    __db.b();
    final Cursor _cursor = b_2.c(__db, _statement, false, null);
    try {
        final int _cursorIndexOfTimestamp = m.H(_cursor, "timestamp");
        final int _cursorIndexOfPlatformUId = m.H(_cursor, "platformUId");
        final int _cursorIndexOfObjectId = m.H(_cursor, "objectId");
        final int _cursorIndexOfPlatformType = m.H(_cursor, "platformType");
        final int _cursorIndexOfDescription = m.H(_cursor, "description");
        final int _cursorIndexOfProfileName = m.H(_cursor, "profileName");
        final int _cursorIndexOfProfileId = m.H(_cursor, "profileId");
        final int _cursorIndexOfProfileUrl = m.H(_cursor, "profileUrl");
        final int _cursorIndexOfIsVideo = m.H(_cursor, "isVideo");
        final int _cursorIndexOfWidth = m.H(_cursor, "width");
        final int _cursorIndexOfHeight = m.H(_cursor, "height");
        final int _cursorIndexOfVideoUrl = m.H(_cursor, "videoUrl");
        final int _cursorIndexOfMediaUrl = m.H(_cursor, "mediaUrl");
        final int _cursorIndexOfLikes = m.H(_cursor, "likes");
      final int _cursorIndexOfScreenName = m.H(_cursor, "screenName");
        // getCount() sizes the list to the row count up front.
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
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  public LiveData<List<SocialItem>> getLiveItems(final int platformType, final String profileId) {
      // There are two placeholders: platformType, then profileId. A null profileId matches no row,
      // since profileId = NULL is never true.
      final k _statement = k.d("SELECT * FROM socialItem WHERE platformType = ? AND profileId =? ORDER BY timestamp DESC", 2);
    _statement.H(1, platformType);
    if (profileId == null) {
      _statement.q(2);
    } else {
      _statement.j(2, profileId);
    }
    final i_2 _tracker = __db.e_4;
    // Only socialItem is listed, so the check below and the returned object know of no other
    // table.
    final String[] _tableNames = {"socialItem"};
    final Callable<List<SocialItem>> _callable = new Callable<List<SocialItem>>() {
      @Override
      public List<SocialItem> call() {
        // The same bound statement is used on every call, so it is not released here; finalize
        // does that.
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTimestamp = m.H(_cursor, "timestamp");
            final int _cursorIndexOfPlatformUId = m.H(_cursor, "platformUId");
            final int _cursorIndexOfObjectId = m.H(_cursor, "objectId");
            final int _cursorIndexOfPlatformType = m.H(_cursor, "platformType");
            final int _cursorIndexOfDescription = m.H(_cursor, "description");
            final int _cursorIndexOfProfileName = m.H(_cursor, "profileName");
            final int _cursorIndexOfProfileId = m.H(_cursor, "profileId");
            final int _cursorIndexOfProfileUrl = m.H(_cursor, "profileUrl");
            final int _cursorIndexOfIsVideo = m.H(_cursor, "isVideo");
            final int _cursorIndexOfWidth = m.H(_cursor, "width");
            final int _cursorIndexOfHeight = m.H(_cursor, "height");
            final int _cursorIndexOfVideoUrl = m.H(_cursor, "videoUrl");
            final int _cursorIndexOfMediaUrl = m.H(_cursor, "mediaUrl");
            final int _cursorIndexOfLikes = m.H(_cursor, "likes");
          final int _cursorIndexOfScreenName = m.H(_cursor, "screenName");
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
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.h();
      }
    };
    final h_2 _container = _tracker.i;
    final String[] _resolvedTableNames = _tracker.d(_tableNames);
    // every observed table must be known to the invalidation tracker
    for (String _tableName : _resolvedTableNames) {
      // Locale.US keeps the lowercase form independent of the device locale. In a Turkish locale,
      // for example, "I" would otherwise lower to a dotless i and fail the lookup.
      if (!_tracker.a_4.containsKey(_tableName.toLowerCase(Locale.US))) {
        throw new IllegalArgumentException("There is no table with name " + _tableName);
      }
    }
    // The table check above runs once, when this method is called, not on each query.
    return new l<>(_container.b, _container, false, _callable, _resolvedTableNames);
  }
}
