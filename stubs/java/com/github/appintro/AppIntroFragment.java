package com.github.appintro;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the AppIntro library's slide (com.github.appintro is not served here): a title, an
 * image and a description on a background colour, built by newInstance, the one member
 * IntroActivity calls.
 */
public class AppIntroFragment extends Fragment {
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";
    private static final String IMAGE = "image";
    private static final String BACKGROUND = "background";
    private static final String TITLE_COLOR = "titleColor";
    private static final String DESCRIPTION_COLOR = "descriptionColor";

    public static AppIntroFragment newInstance(CharSequence title, CharSequence description, int imageDrawable,
                                               int backgroundColor, int titleColor, int descriptionColor) {
        Bundle args = new Bundle();
        args.putCharSequence(TITLE, title);
        args.putCharSequence(DESCRIPTION, description);
        args.putInt(IMAGE, imageDrawable);
        args.putInt(BACKGROUND, backgroundColor);
        args.putInt(TITLE_COLOR, titleColor);
        args.putInt(DESCRIPTION_COLOR, descriptionColor);
        AppIntroFragment fragment = new AppIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(args.getInt(BACKGROUND));
        TextView title = new TextView(getContext());
        title.setText(args.getCharSequence(TITLE));
        title.setTextColor(args.getInt(TITLE_COLOR));
        title.setTextSize(24);
        title.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(getContext());
        image.setImageResource(args.getInt(IMAGE));
        TextView description = new TextView(getContext());
        description.setText(args.getCharSequence(DESCRIPTION));
        description.setTextColor(args.getInt(DESCRIPTION_COLOR));
        description.setGravity(Gravity.CENTER);
        layout.addView(title);
        layout.addView(image);
        layout.addView(description);
        return layout;
    }
}
