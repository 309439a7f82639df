package com.baidu.gamesdk;

import android.app.Application;

/** Stand-in for the Baidu game SDK's application, which can't be had here: a plain Application. */
public class BDGameApplication extends Application {
}
