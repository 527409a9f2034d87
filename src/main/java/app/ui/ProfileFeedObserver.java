/*
 * LiveData observer that titles the profile screen with the first item's profile name and passes
 * every non-null list to the feed fragment. An empty list leaves the title as it was but still
 * replaces the fragment's items.
 */
package app.ui;

import android.widget.TextView;

import app.retweet.entity.SocialItem;
import app.retweet.twitter.ProfileFeedActivity;
import app.retweetit.R;
import app.retweet.feed.FeedFragment;

import java.util.List;
import java.util.Objects;

public final class ProfileFeedObserver implements androidx.lifecycle.Observer {
    public final ProfileFeedActivity activity;

    public ProfileFeedObserver(ProfileFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        ProfileFeedActivity activity = this.activity;
        List list = (List) value;
        Objects.requireNonNull(activity);
        if (list != null && list.size() > 0) {
            // The first item decides the title, and an empty name falls back to the generic
            // profile string; a null name would throw at equals.
            String profileName = ((SocialItem) list.get(0)).getProfileName();
            ((TextView) activity.findViewById(R.id.tv_actionbar_title))
                    .setText(profileName.equals("") ? activity.getString(R.string.profile) : profileName);
        }
        FeedFragment adapter = activity.feedFragment;
        // Throws if the activity's feed fragment has not been assigned yet.
        Objects.requireNonNull(adapter);
        // Each change replaces the fragment's items with the full list. A null list leaves it untouched.
        if (list != null) {
            adapter.socialItems = list;
            adapter.setItems(list);
        }
    }
}
