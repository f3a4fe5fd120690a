// Stand-in for boredream's BDVideoPlayer BDVideoView (com.boredream.bdvideoplayer): an
// android.widget.VideoView with a MediaController, a top bar (back, title) and a full-screen
// button that report to the SimpleOnVideoControlListener.
package com.boredream.bdvideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.boredream.bdvideoplayer.bean.IVideoInfo;
import com.boredream.bdvideoplayer.listener.SimpleOnVideoControlListener;

public class BDVideoView extends FrameLayout {
    private final VideoView videoView;
    private final TextView titleView;
    private SimpleOnVideoControlListener listener;
    private int stoppedPosition = -1;

    public BDVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        videoView.setMediaController(new MediaController(context));
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        LinearLayout topBar = new LinearLayout(context);
        TextView back = controlText("返回");
        back.setOnClickListener(v -> listener.onBack());
        titleView = controlText("");
        topBar.addView(back);
        topBar.addView(titleView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        TextView fullScreen = controlText("全屏");
        fullScreen.setOnClickListener(v -> listener.onFullScreen());
        addView(fullScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    private TextView controlText(String text) {
        TextView tv = new TextView(getContext());
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextColor(Color.WHITE);
        tv.setText(text);
        return tv;
    }

    public void setOnVideoControlListener(SimpleOnVideoControlListener listener) {
        this.listener = listener;
    }

    public void startPlayVideo(IVideoInfo video) {
        titleView.setText(video.getVideoTitle());
        videoView.setVideoPath(video.getVideoPath());
        videoView.start();
    }

    public void playAnotherVideo(IVideoInfo video) {
        videoView.stopPlayback();
        startPlayVideo(video);
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public void onStart() {
        if (stoppedPosition >= 0) {
            videoView.seekTo(stoppedPosition);
            videoView.start();
        }
    }

    public void onStop() {
        stoppedPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }

    /** 这个替身没有锁屏按钮，所以从不锁定 */
    public boolean isLock() {
        return false;
    }
}
