package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

/**
 * Stand-in for the Baidu game SDK, a sign-in, billing and ad service that can't be had here. It
 * starts at once, signs in a stand-in account with a fresh uid and access token, takes no payment
 * (every order answers unpaid) and lets the game exit as if the player confirmed.
 */
public class BDGameSDK {

    private static final String TAG = "BDGameSDK";

    private static String loginUid;
    private static String loginAccessToken;

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
        Log.i(TAG, "init app " + setting.appId + " " + setting.domain + " " + setting.orientation);
        response.onResponse(0, "", null);
    }

    public static void getAnnouncementInfo(Activity activity) {
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
    }

    public static void setSuspendWindowChangeAccountListener(Activity activity, IResponse<Void> listener) {
    }

    public static void login(IResponse<Void> response) {
        loginUid = UUID.randomUUID().toString();
        loginAccessToken = UUID.randomUUID().toString();
        response.onResponse(0, "", null);
    }

    public static String getLoginUid() {
        return loginUid;
    }

    public static String getLoginAccessToken() {
        return loginAccessToken;
    }

    public static void pay(Activity activity, PayOrderInfo order, String notifyUrl,
            IResponse<PayOrderInfo> response) {
        Log.i(TAG, "pay order " + order);
        response.onResponse(-31, "no billing service here", order);
    }

    public static void showFloatView(Activity activity) {
    }

    public static void closeFloatView(Activity activity) {
    }

    public static void gameExit(Activity activity, OnGameExitListener listener) {
        listener.onGameExit();
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
