package com.app.bywindow.bean;

import com.boredream.bdvideoplayer.bean.IVideoInfo;

/**
 * The video handed to the player: title and path of a lesson part.
 */
public class VideoDetailInfo implements IVideoInfo {
    private String title;
    private String videoPath;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    @Override
    public String getVideoTitle() {
        return title;
    }

    @Override
    public String getVideoPath() {
        return videoPath;
    }
}
