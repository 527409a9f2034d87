/*
 * Checks ImageData equality through a HashSet: two objects with the same tweet id but a different
 * profile name and profile id count as one element, so equals and hashCode ignore those two
 * profile fields.
 */
package app.retweet.entity;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class ImageDataTest {
    private static ImageData tweet(long id, String profileName, String profileId) {
        ImageData data = new ImageData();
        data.setTweetID(id);
        data.setProfileName(profileName);
        data.setProfileId(profileId);
        return data;
    }

    @Test
    public void theSameTweetUnderAnotherProfileNameIsOneKey() {
        Set<ImageData> saved = new HashSet<>();
        saved.add(tweet(7L, "Someone", "p1"));
        assertFalse(saved.add(tweet(7L, "Someone renamed", "p2")));
        assertTrue(saved.contains(tweet(7L, "Another", "p3")));
    }
}
