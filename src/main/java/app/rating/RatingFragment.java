/*
 * Bottom-sheet dialog that inflates the rating layout, attaches SubmitClickListener and
 * CancelClickListener to its two buttons, and fills the ad container with a banner when
 * AppFlags.enabled is set. onCreateView stores the inflated view in root, and onViewCreated finds
 * every child through root, so it relies on the lifecycle calling onCreateView first.
 */
package app.rating;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.retweet.ui.AppFlags;
import app.retweetit.R;

import app.retweet.util.AppHelper;

import com.google.android.material.button.MaterialButton;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RatingFragment extends BottomSheetDialogFragment {
    public static final int defaultCode;
    public View root;

    static {
        defaultCode = 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((MaterialButton) root.findViewById(R.id.submit_button)).setOnClickListener(new SubmitClickListener(this));
        ((MaterialButton) root.findViewById(R.id.cancel_button)).setOnClickListener(new CancelClickListener(this));
        RelativeLayout adView = root.findViewById(R.id.adView);
        // With ads off the container is set to GONE so it takes no space in the sheet.
        if (AppFlags.enabled) {
            // The banner is built in code and given its unit and size before loadAd, which the ads
            // SDK requires.
            AdView newAdView = new AdView(getActivity());
            newAdView.setAdUnitId(getString(R.string.ad_banner_exit));
            adView.addView(newAdView);
            adView.setVisibility(View.VISIBLE);
            newAdView.setAdSize(AppHelper.adaptiveBannerSize(getActivity()));
            com.google.android.gms.ads.AdRequest.Builder requestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
            newAdView.loadAd(requestBuilder.build());
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_rating, container, false);
        // The message text is used only in the exception thrown if inflate returned null.
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026rating, container, false)");
        this.root = inflate;
        return inflate;
    }
}
