// Stand-in for boredream's BDVideoPlayer SimpleOnVideoControlListener
// (com.boredream.bdvideoplayer.listener): the player's control taps, each doing nothing unless
// overridden.
package com.boredream.bdvideoplayer.listener;

public class SimpleOnVideoControlListener {
    public void onRetry(int errorStatus) {
    }

    public void onBack() {
    }

    public void onFullScreen() {
    }
}
