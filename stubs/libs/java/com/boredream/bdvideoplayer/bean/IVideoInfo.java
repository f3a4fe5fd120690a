// Stand-in for boredream's BDVideoPlayer IVideoInfo (com.boredream.bdvideoplayer.bean): the video
// a BDVideoView plays (the app's VideoDetailInfo implements it).
package com.boredream.bdvideoplayer.bean;

public interface IVideoInfo {
    String getVideoTitle();

    String getVideoPath();
}
