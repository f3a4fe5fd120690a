// Stand-in for boredream's BDVideoPlayer AppPreferences (com.boredream.bdvideoplayer.utils):
// the player's SharedPreferences.
package com.boredream.bdvideoplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences("bdvideoplayer", Context.MODE_PRIVATE);
    }

    public static AppPreferences instance(Context context) {
        return new AppPreferences(context);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
