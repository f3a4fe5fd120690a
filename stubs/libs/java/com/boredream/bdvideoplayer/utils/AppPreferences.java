// Stand-in for boredream's BDVideoPlayer AppPreferences (com.boredream.bdvideoplayer.utils):
// the player's SharedPreferences.
package com.boredream.bdvideoplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private static AppPreferences instance;
    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("bdvideoplayer", Context.MODE_PRIVATE);
    }

    public static synchronized AppPreferences instance(Context context) {
        if (instance == null) instance = new AppPreferences(context);
        return instance;
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
