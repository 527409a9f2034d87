/*
 * Runs a five-slide onboarding carousel built on AppIntro. Each slide pairs a title, a description
 * and a drawable with the same three colour resources. Skipping and finishing behave the same way:
 * if the launching intent flagged a first launch, the Twitter screen is started, and in either
 * case the intro then closes.
 */
package app.retweet;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.retweet.twitter.TwitterActivity;
import app.retweetit.R;

import app.retweet.util.AppHelper;

import com.github.appintro.AppIntro;
import com.github.appintro.AppIntroFragment;

public class IntroActivity extends AppIntro {
    /**
     * Set only from the "FirstLaunch" extra. It stays false when the intent has no extras or no
     * such key, and then the intro just closes.
     */
    public boolean firstLaunch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null)
            firstLaunch = bundle.getBoolean("FirstLaunch");
        AppHelper.colorStatusBar(this);
        addSlide(AppIntroFragment.newInstance(getResources().getString(R.string.intro_title1),getResources().getString(R.string.intro_desc1),R.drawable.intro1,getResources().getColor(R.color.md_white_1000),getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.md_black_1000)));
        addSlide(AppIntroFragment.newInstance(getResources().getString(R.string.intro_title2),getResources().getString(R.string.intro_desc2),R.drawable.intro2,getResources().getColor(R.color.md_white_1000),getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.md_black_1000)));
        addSlide(AppIntroFragment.newInstance(getResources().getString(R.string.intro_title3),getResources().getString(R.string.intro_desc3),R.drawable.intro3,getResources().getColor(R.color.md_white_1000),getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.md_black_1000)));
        addSlide(AppIntroFragment.newInstance(getResources().getString(R.string.intro_title4),getResources().getString(R.string.intro_desc4),R.drawable.intro4,getResources().getColor(R.color.md_white_1000),getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.md_black_1000)));
        addSlide(AppIntroFragment.newInstance(getResources().getString(R.string.intro_title5),getResources().getString(R.string.intro_desc5),R.drawable.intro5,getResources().getColor(R.color.md_white_1000),getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.md_black_1000)));
        // Colours the bottom navigation bar and its separator line.
        setBarColor(getResources().getColor(R.color.colorPrimary));
        setSeparatorColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        // Only the first-launch path opens the Twitter screen; otherwise finish() returns to
        // whichever screen started the intro.
        if (firstLaunch) {
            Intent intent = new Intent(this, TwitterActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        // Same routing as onSkipPressed, so reaching the last slide and skipping end the same way.
        if (firstLaunch) {
            Intent intent = new Intent(this, TwitterActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }
}
