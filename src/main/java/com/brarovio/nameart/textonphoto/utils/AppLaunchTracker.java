/*
 * Counts launches: each construction reads launch_count from a private preferences file, adds one
 * and writes it back asynchronously with apply.
 */
package com.brarovio.nameart.textonphoto.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the app's launches: each construction adds one to "launch_count" in its own
 * SharedPreferences.
 */
public class AppLaunchTracker {
    public AppLaunchTracker(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("AppLaunchTracker", Context.MODE_PRIVATE);
        preferences.edit().putInt("launch_count", preferences.getInt("launch_count", 0) + 1).apply();
    }
}
