/*
 * Holds one saved post as plain fields with getters and setters, plus two helpers that convert
 * between the comma-separated mediaUrl string and a list of image URLs. TweetLinkCallback fills
 * one from a fetched tweet, stamps it with the save time and platform type 2, and inserts it
 * through the DAO. Being Serializable, it can travel in an Intent or Bundle extra.
 */
package app.retweet.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One saved post: a row of the SocialItem table (see AppDataBase_Impl). Images are kept in
 * mediaUrl as one comma-separated string; a video keeps its thumbnail there and its file in
 * videoUrl.
 */
public class SocialItem implements Serializable {
    /**
     * Milliseconds since the epoch. TweetLinkCallback sets it to the save time.
     */
    public long timestamp;
    private Long platformUId;
    private String objectId;
    /**
     * The value 2 marks saved tweets, which is the type TwitterActivity.refreshFeed lists.
     */
    private int platformType;
    private String description;
    private String profileName;
    private String profileId;
    private String profileUrl;
    private boolean isVideo;
    private int width;
    private int height;
    private String videoUrl;
    private String mediaUrl;
    private int likes;
    private String screenName;

    public Long getPlatformUId() {
        return platformUId;
    }

    public void setPlatformUId(Long platformUId) {
        this.platformUId = platformUId;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * mediaUrl split on commas, as TweetItem.getImagesUrl does; empty when there is no media.
     */
    public List<String> getImagesUrl() {
        // The regex also drops spaces around each comma, so "a.jpg , b.jpg" gives ["a.jpg",
        // "b.jpg"]. Null or "" gives a new, growable list. A split result comes from
        // Arrays.asList, which is fixed-size, so add or remove on it throws
        // UnsupportedOperationException.
        return mediaUrl == null || mediaUrl.equals("") ? new ArrayList<>() : Arrays.asList(mediaUrl.split("\\s*,\\s*"));
    }

    /**
     * Reads only its argument and never this item's fields. It joins with a bare comma, so its
     * result splits back the same way through getImagesUrl. An empty list gives "", which
     * getImagesUrl reads back as an empty list.
     */
    public String getImagesUrlCommaSeparatedArray(List<String> imagesUrl) {
        return String.join(",", imagesUrl);
    }
}
