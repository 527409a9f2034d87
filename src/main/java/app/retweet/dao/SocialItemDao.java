/*
 * Declares the storage contract for SocialItem rows: one-shot and live reads by platform type, and
 * insert and delete keyed by platformUId.
 */
package app.retweet.dao;

import androidx.lifecycle.LiveData;

import app.retweet.entity.SocialItem;

import java.util.List;

public interface SocialItemDao {
  List<SocialItem> getItemsByPlatformType(int platformType);

  LiveData<List<SocialItem>> getLiveItems(int platformType, String profileId);

  void deleteByPlatformUId(Long platformUId);

  public SocialItem getByPlatformUId(Long platformUId);

  void insert(SocialItem item);
}
