/*
 * Builds ViewPager pages for one SocialItem, one page per image URL. With autoPlay the pages act
 * as a full viewer: a video post plays its video, image posts fit the whole picture, and the
 * hosting activity, which must then be an ImageViewActivity, receives black and white colors.
 * Without autoPlay each page is a cropped preview, video posts show a play icon, and tapping a
 * picture opens ImageViewActivity with the item. videoView and progressBar are overwritten by each
 * new page and read later by VideoPreparedListener.
 */
package app.retweet.feed.ui;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;

import app.retweet.entity.SocialItem;
import app.retweet.twitter.ImageViewActivity;
import app.retweetit.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;


import java.util.List;

public class MediaPagerAdapter extends PagerAdapter implements View.OnClickListener {
    public Activity activity;
    public SocialItem item;
    public boolean autoPlay;
    public LayoutInflater inflater;
    public List<String> imageUrls;
    public VideoView videoView;
    public ProgressBar progressBar;


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The item must carry a non-null image list; its size is the page count.
        return this.imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is its root view, since instantiateItem returns that view.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = this.imageUrls.get(position);
        View viewLayout = this.inflater.inflate(R.layout.slide_image_item, container, false);
        ImageView playIcon = viewLayout.findViewById(R.id.tv_play);
        ImageView imageView = viewLayout.findViewById(R.id.image);
        // These fields now point at this page, replacing any earlier page's views.
        this.videoView = viewLayout.findViewById(R.id.video);
        this.progressBar = viewLayout.findViewById(R.id.progressbar);
        // Every media view starts hidden and the chosen branch shows only what it needs.
        playIcon.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        this.videoView.setVisibility(View.GONE);

        if (this.item.isVideo()) {


            if (this.autoPlay) {

                this.videoView.setVisibility(View.VISIBLE);
                this.videoView.setVideoURI(Uri.parse(this.item.getVideoUrl()));
                // seekTo takes milliseconds, so playback begins one second in; the progress bar
                // stays up until VideoPreparedListener hides it once the video is prepared.
                this.videoView.seekTo(1000);
                this.videoView.start();
                progressBar.setVisibility(View.VISIBLE);
                videoView.setOnPreparedListener(new VideoPreparedListener(this));
                int color = imageView.getContext().getColor(R.color.md_black_1000);
                int white = imageView.getContext().getColor(R.color.md_white_1000);
                ((ImageViewActivity) activity).applyColors(color, color, white, true);


            } else {
                // In preview mode a video page shows this page's image URL as a thumbnail under a
                // play icon.
                playIcon.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                Glide.with(viewLayout.getContext()).load(url).centerCrop().into(imageView);
            }
        } else {
            imageView.setVisibility(View.VISIBLE);
            // An empty URL leaves the image view visible but loads nothing into it.
            if (!TextUtils.isEmpty(url)) {
                if (this.autoPlay) {

                    // fitCenter shows the whole picture in the viewer, while the preview branch
                    // crops to fill and caches the source data on disk.
                    Glide.with(viewLayout.getContext()).load(url).fitCenter().into(imageView);
                    int color = imageView.getContext().getColor(R.color.md_black_1000);
                    int white = imageView.getContext().getColor(R.color.md_white_1000);
                    ((ImageViewActivity) activity).applyColors(color, color, white, true);


                } else {
                    Glide.with(viewLayout.getContext()).load(url).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView);
                }
            }
        }

        container.addView(viewLayout, 0);
        // Only the image view gets the tap handler, so an autoplaying video page, whose image view
        // stays hidden, has nothing to tap.
        imageView.setOnClickListener(this);


        return viewLayout;
    }

    @Override
    public void onClick(View view) {
        // Taps act only in preview mode; the shared element name imageMain must match the one
        // ImageViewActivity uses for the transition.
        if (!this.autoPlay) {
            ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(this.activity, view, "imageMain");
            Intent intent = new Intent(this.activity, ImageViewActivity.class);
            intent.putExtra("image_data", this.item);
            this.activity.startActivityForResult(intent, 1001, activityOptions.toBundle());
        }
    }

    public MediaPagerAdapter(Activity activity, SocialItem item, boolean autoPlay) {
        this.activity = activity;
        this.item = item;
        this.autoPlay = autoPlay;
        this.inflater = LayoutInflater.from(activity);
        this.imageUrls = item.getImagesUrl();
    }
}
