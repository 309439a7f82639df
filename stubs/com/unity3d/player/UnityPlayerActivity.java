package com.unity3d.player;

import android.app.Activity;

/** Stand-in for Unity's game activity, which can't be had here: a plain Activity. */
public class UnityPlayerActivity extends Activity {
}
