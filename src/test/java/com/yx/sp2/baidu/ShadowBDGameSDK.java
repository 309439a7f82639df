/*
 * Keeps each SDK callback and pay order in static fields instead of answering. A test can then
 * fire a callback later with any result code it picks. Only init answers at once, with initCode.
 * The fields are static and outlive a test, so reset must run before each test.
 */
package com.yx.sp2.baidu;

import android.app.Activity;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Keeps the SDK's callbacks so that a test can answer them with any result code. */
@Implements(BDGameSDK.class)
public class ShadowBDGameSDK {

    static int initCode;
    static IResponse<Void> login;
    static IResponse<Void> sessionInvalid;
    static IResponse<Void> switchAccount;
    static IResponse<PayOrderInfo> pay;
    static PayOrderInfo order;
    static boolean floatShown;
    static boolean floatClosed;

    static void reset() {
        initCode = 0;
        login = sessionInvalid = switchAccount = null;
        pay = null;
        order = null;
        floatShown = floatClosed = false;
    }

    @Implementation
    protected static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
        // This answer comes synchronously while the activity starts. Setting initCode before the
        // activity is built therefore decides whether start-up succeeds, and 0 is the default.
        response.onResponse(initCode, "", null);
    }

    @Implementation
    protected static void login(IResponse<Void> response) {
        login = response;
    }

    /**
     * The fixed uid and token are what the tests expect the game to receive, as in "uid":"u1".
     */
    @Implementation
    protected static String getLoginUid() {
        return "u1";
    }

    @Implementation
    protected static String getLoginAccessToken() {
        return "t1";
    }

    @Implementation
    protected static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalid = listener;
    }

    @Implementation
    protected static void setSuspendWindowChangeAccountListener(Activity activity, IResponse<Void> listener) {
        switchAccount = listener;
    }

    @Implementation
    protected static void pay(Activity activity, PayOrderInfo payOrder, String notifyUrl,
            IResponse<PayOrderInfo> response) {
        // notifyUrl is ignored. The order is kept so a test can compare its toString and pass it
        // back in the callback.
        order = payOrder;
        pay = response;
    }

    @Implementation
    protected static void showFloatView(Activity activity) {
        floatShown = true;
    }

    @Implementation
    protected static void closeFloatView(Activity activity) {
        floatClosed = true;
    }
}
