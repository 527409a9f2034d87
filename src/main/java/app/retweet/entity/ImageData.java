/*
 * Holds one tweet's media record as a serializable bean: profile fields, like count, media width
 * and height, description, URLs and a tweet id and timestamp, each reached through a getter and
 * setter pair. Equality and hashing rest on tweetID alone, so two instances with the same tweetID
 * count as one item in sets and maps whatever their other fields hold. tweetID must be set before
 * equals or hashCode is called on an instance.
 */
package app.retweet.entity;

import java.io.Serializable;

public class ImageData implements Serializable {

    /**
     * No constructor assigns these, so until a setter runs each String and Long field is null,
     * each int is 0 and is_Video is false.
     */
    private String name;
    private int likes;
    private String profileName;
    private String imgIds;
    private boolean is_Video;
    private String profileId;
    private String screen_name;
    private String profileUrl;
    private String urls;
    private String description;
    private int width;
    private Long timestamp;
    /**
     * Boxed, so getTweetID returns null until setTweetID runs; the only field that equals and
     * hashCode read.
     */
    private Long tweetID;
    private int height;
    private String video_url;

    public String getDescription() {
        return description;
    }

    public int getHeight() {
        return height;
    }

    public Long getTweetID() {
        return tweetID;
    }

    public String getImgIds() {
        return imgIds;
    }

    public boolean getIsVideo() {
        return is_Video;
    }

    public int getLikes() {
        return likes;
    }

    public String getName() {
        return name;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getUrls() {
        return urls;
    }


    @Override
    public int hashCode() {
        // Hashes tweetID alone, as equals compares it alone. Throws NullPointerException if
        // tweetID is null, so set it before putting an instance into a hash-based collection.
        int hash = tweetID.hashCode();
        return hash;
    }

    /**
     * True only when obj is another ImageData whose tweetID equals this one's; a null obj or any
     * other type gives false. A null tweetID on this instance throws NullPointerException, while a
     * null tweetID on obj just gives false.
     */
    @Override
    public boolean equals( Object obj ) {
        if( obj instanceof ImageData ) {
            ImageData item = (ImageData) obj;
            if( tweetID.equals(item.getTweetID()) ) {
                return true;
            }
        }
        return false;
    }

    public void setImgIds( String imgIds ) {
        this.imgIds = imgIds;
    }

    public void setIsVideo( boolean is_Video ) {
        this.is_Video = is_Video;
    }

    public void setLikes( int likes ) {
        this.likes = likes;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public void setProfileId( String profileId ) {
        this.profileId = profileId;
    }

    public void setProfileName( String profileName ) {
        this.profileName = profileName;
    }

    public void setProfileUrl( String profileUrl ) {
        this.profileUrl = profileUrl;
    }

    public void setScreen_name( String screen_name ) {
        this.screen_name = screen_name;
    }

    public void setUrls( String urls ) {
        this.urls = urls;
    }

    public void setDescription( String description ) {
        this.description = description;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth( int width ) {
        this.width = width;
    }

    public void setHeight( int height ) {
        this.height = height;
    }

    public void setTimestamp( Long timestamp ) {
        this.timestamp = timestamp;
    }

    public void setTweetID( Long tweetID ) {
        this.tweetID = tweetID;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url( String video_url ) {
        this.video_url = video_url;
    }

}
