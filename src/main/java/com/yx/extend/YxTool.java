package com.yx.extend;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class YxTool {

    private static final String TAG = "YxTool";
    /** The game object, and its method, that receive the platform's messages. */
    private static final String GAME_OBJECT = "YxSdk";
    private static final String GAME_METHOD = "OnPlatMsg";

    /**
     * 回调游戏
     */
    public static void sendMsgToGame(JSONObject json) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, GAME_METHOD, json.toString());
    }

    public static void log(String title, String msg) {
        Log.i(TAG, title + msg);
    }
}
