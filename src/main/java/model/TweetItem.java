/*
 * Carries one post's data as a serializable value object: text, image urls and ids, a video flag
 * with size and video url, the author's profile fields, and a like count. The constructor fills
 * every field except timestamp, which stays null until setTimestamp is called. The other members
 * are plain getters and setters, and getImagesUrl turns the comma-separated urls string into a
 * list.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TweetItem implements Serializable {

	private Long tweetID;
	private String name;
	private String description;
	/**
	 * Comma-separated image urls; must not be null when getImagesUrl is called.
	 */
	private String urls;
	private String imgIds;
	private boolean is_Video;
	private int width;
	private int height;
	private String video_url;
	private String profileName;
	private String profileId;
	private String profileUrl;
	private int likes;
	private String screen_name;
	/**
	 * Boxed so it can be null: the constructor never sets it.
	 */
	private Long timestamp;


	public TweetItem(Long tweetId, String name, String description, String urls, String imgIds,
                     boolean isVideo, int width, int height, String video_url, String profileName,
                     String profileId, String profileUrl, int likes, String screen_name) {
		this.tweetID = tweetId;
		this.name = name;
		this.description = description;
		this.urls = urls;
		this.imgIds = imgIds;
		this.is_Video = isVideo;
		this.width = width;
		this.height = height;
		this.video_url = video_url;
		this.profileName = profileName;
		this.profileId = profileId;
		this.profileUrl = profileUrl;
		this.likes = likes;
		this.screen_name = screen_name;
	}

	public String getDescription() {
		return description;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Splits on commas and drops whitespace around each one, so "a.jpg , b.jpg" gives ["a.jpg",
	 * "b.jpg"]. The empty string is handled separately because splitting it would give a
	 * one-element list holding "". Calling equals on a null urls throws NullPointerException. The
	 * split branch returns a fixed-size list from Arrays.asList, while the empty branch returns a
	 * growable ArrayList.
	 */
	public List<?> getImagesUrl() {
		return urls.equals("") ? new ArrayList<>() : Arrays.asList(urls.split("\\s*,\\s*"));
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

	/**
	 * Returns null unless setTimestamp has been called, so unboxing it without a check can throw.
	 */
	public Long getTimestamp() {
		return timestamp;
	}

	public Long getTweetID() {
		return tweetID;
	}

	public String getUrls() {
		return urls;
	}

	public String getVideo_url() {
		return video_url;
	}

	public int getWidth() {
		return width;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setImgIds(String imgIds) {
		this.imgIds = imgIds;
	}

	public void setIsVideo(boolean is_Video) {
		this.is_Video = is_Video;
	}

	public void setLikes(int likes) {
		this.likes = likes;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public void setProfileUrl(String profileUrl) {
		this.profileUrl = profileUrl;
	}

	public void setScreen_name(String screen_name) {
		this.screen_name = screen_name;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	public void setTweetID(Long tweetID) {
		this.tweetID = tweetID;
	}

	public void setUrls(String urls) {
		this.urls = urls;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
