package com.baidu.gamesdk;

import android.app.Activity;

/** Stand-in for the Baidu game SDK's analytics helper: its lifecycle calls do nothing here. */
public class ActivityAnalytics {
    public ActivityAnalytics(Activity activity) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
