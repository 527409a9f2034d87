/*
 * Shows the privacy policy. It switches the shared toolbar to back-button-and-title mode, wires
 * back to a PrivacyPolicyClickListener and loads a bundled HTML page into a WebView.
 */
package app.retweet;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.retweet.ui.PrivacyPolicyClickListener;
import app.retweetit.R;

import app.retweet.util.AppHelper;

public class PrivacyPolicy extends AppCompatActivity {

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        AppHelper.colorStatusBar(this);
        // Same toolbar visibility setup as AboutActivity.
        findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_app_name).setVisibility(View.GONE);
        findViewById(R.id.tv_actionbar_title).setVisibility(View.VISIBLE);
        findViewById(R.id.icon_heart).setVisibility(View.GONE);
        View btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new PrivacyPolicyClickListener(this));
        ((TextView) findViewById(R.id.tv_actionbar_title)).setText(getString(R.string.title_activity_privacy_policy));
        ((WebView) findViewById(R.id.wv)).loadUrl("file:///android_asset/policy.html");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
