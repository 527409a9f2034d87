package app.ui;

import android.widget.TextView;

import app.retweet.entity.SocialItem;
import app.retweet.twitter.ProfileFeedActivity;
import app.retweetit.R;
import app.ui.adapter.FeedAdapter;

import java.util.List;
import java.util.Objects;

public final class ProfileFeedObserver implements c.q.t {
    public final ProfileFeedActivity activity;

    public ProfileFeedObserver(ProfileFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object value) {
        ProfileFeedActivity activity = this.activity;
        List list = (List) value;
        Objects.requireNonNull(activity);
        // The title comes from the first item's profile name, and an empty name falls back to the
        // generic profile string. An empty or null list leaves the title unchanged.
        if (list != null && list.size() > 0) {
            String profileName = ((SocialItem) list.get(0)).getProfileName();
            ((TextView) activity.findViewById(R.id.tv_actionbar_title))
                    .setText(profileName.equals("") ? activity.getString(R.string.profile) : profileName);
        }
        FeedAdapter adapter = activity.adapter;
        Objects.requireNonNull(adapter);
        // Items are appended, never replaced. A null list leaves the adapter untouched.
        if (list != null) {
            adapter.items.addAll(list);
            adapter.notifyItemsAdded(list);
        }
    }
}
