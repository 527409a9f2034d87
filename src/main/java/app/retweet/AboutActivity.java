/*
 * Shows the about screen. It switches the shared toolbar layout to its back-button-and-title form,
 * labels it with the about string, wires the back button to an AboutClickListener and prints a
 * fixed version label.
 */
package app.retweet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.retweet.ui.AboutClickListener;
import app.retweetit.R;

import app.retweet.util.AppHelper;

public class AboutActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_about);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        AppHelper.colorStatusBar(this);
        // The toolbar views are shared with other screens, so each one is shown or hidden here;
        // PrivacyPolicy makes the same four visibility calls.
        findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_app_name).setVisibility(View.GONE);
        findViewById(R.id.tv_actionbar_title).setVisibility(View.VISIBLE);
        findViewById(R.id.icon_heart).setVisibility(View.GONE);
        findViewById(R.id.btn_back).setOnClickListener(new AboutClickListener(this));
        ((TextView) findViewById(R.id.tv_actionbar_title)).setText(getString(R.string.about));
        ((TextView) findViewById(R.id.textVersion)).setText(getString(R.string.version) + " : 4.4.5 (40)");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
