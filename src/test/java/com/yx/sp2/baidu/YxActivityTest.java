/*
 * Drives YxActivity under Robolectric with the SDK shadowed, playing the game's part. Tests send
 * JSON calls to receiveMsgFromGame, then fire the stored SDK callbacks with chosen result codes.
 * They check three outputs: what the game received (read back from the Unity log that the
 * UnityPlayer stub writes), the latest toast, and whether the activity finished.
 */
package com.yx.sp2.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.yx.extend.YxException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBDGameSDK.class)
public class YxActivityTest {

    private static final String LOGIN = "{\"method\":\"login\"}";
    /**
     * Prices and ids arrive as strings. paidOrderTellsTheGame shows how they become the SDK order.
     */
    private static final String PAY = "{\"method\":\"pay\",\"token\":\"t\",\"plat_id\":\"p\",\"user_name\":\"n\","
            + "\"item_id\":\"7\",\"item_name\":\"gems\",\"price\":\"12\",\"user_id\":\"42\",\"order_id\":\"o9\"}";
    private static final String LOGGED_IN = "{\"method\":\"login\",\"token\":\"t1\",\"uid\":\"u1\"}";

    /**
     * Kept so a test can drive the later lifecycle steps after start.
     */
    private ActivityController<YxActivity> controller;

    @Before
    public void resetSdk() {
        // The shadow's fields are static and would otherwise carry callbacks from an earlier test.
        ShadowBDGameSDK.reset();
    }

    private YxActivity start() {
        // setup runs create through resume, so the shadowed init has already answered when this
        // returns.
        controller = Robolectric.buildActivity(YxActivity.class).setup();
        return controller.get();
    }

    /** What the game received, one JSON text a message. */
    private static List<String> game() {
        List<String> got = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // The UnityPlayer stub logs "YxSdk.OnPlatMsg: " before the JSON, so stripping it
            // leaves the exact text the game got.
            got.add(item.msg.replace("YxSdk.OnPlatMsg: ", ""));
        }
        return got;
    }

    @Test
    public void startInitsSdkAndHelpersFollowTheLifecycle() {
        YxActivity activity = start();
        assertFalse(activity.isFinishing());
        assertNotNull(ShadowBDGameSDK.sessionInvalid);
        assertNotNull(ShadowBDGameSDK.switchAccount);
        // Shows that pause, stop and destroy run without error against the shadowed SDK.
        controller.pause().stop().destroy();
    }

    @Test
    public void initFailureToastsAndFinishes() {
        // A nonzero init code makes start-up fail, which toasts and finishes the activity.
        ShadowBDGameSDK.initCode = -1;
        assertTrue(start().isFinishing());
        assertEquals("启动失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginSendsTokenAndUidAndSetsListenersAgain() {
        start().receiveMsgFromGame(LOGIN);
        // Clearing the listeners makes the asserts below prove that a successful login registers
        // them again, not start-up.
        ShadowBDGameSDK.sessionInvalid = ShadowBDGameSDK.switchAccount = null;
        ShadowBDGameSDK.login.onResponse(0, "", null);
        assertEquals(List.of(LOGGED_IN), game());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(ShadowBDGameSDK.sessionInvalid);
        assertNotNull(ShadowBDGameSDK.switchAccount);
    }

    @Test
    public void loginCancelAndFailureOnlyToast() {
        start().receiveMsgFromGame(LOGIN);
        // Code -20 toasts a cancel and -1 a failure; neither sends the game anything.
        ShadowBDGameSDK.login.onResponse(-20, "", null);
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
        ShadowBDGameSDK.login.onResponse(-1, "", null);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(game().isEmpty());
    }

    @Test
    public void sessionExpiryLogsInAgainOnZeroOnly() {
        start();
        // Code -1 leaves login null, so no login was started; code 0 then starts one.
        ShadowBDGameSDK.sessionInvalid.onResponse(-1, "", null);
        assertNull(ShadowBDGameSDK.login);
        ShadowBDGameSDK.sessionInvalid.onResponse(0, "", null);
        assertNotNull(ShadowBDGameSDK.login);
    }

    @Test
    public void floatWindowSwitchSendsNewAccountAndClosesFloatView() {
        start();
        // Code 0 sends platSwitchAccount with the shadow's token and uid and closes the float
        // view; -21 only toasts a failure.
        ShadowBDGameSDK.switchAccount.onResponse(0, "", null);
        assertEquals(List.of("{\"method\":\"platSwitchAccount\",\"token\":\"t1\",\"uid\":\"u1\"}"), game());
        assertTrue(ShadowBDGameSDK.floatClosed);
        ShadowBDGameSDK.switchAccount.onResponse(-21, "", null);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchAccountRunsTheLogin() {
        start().receiveMsgFromGame("{\"method\":\"switchAccount\"}");
        ShadowBDGameSDK.login.onResponse(0, "", null);
        assertEquals(List.of(LOGGED_IN), game());
    }

    @Test
    public void paidOrderTellsTheGame() {
        YxActivity activity = start();
        // Logging in first puts LOGGED_IN ahead of the pay message, in the order the assertion
        // below expects.
        activity.receiveMsgFromGame(LOGIN);
        ShadowBDGameSDK.login.onResponse(0, "", null);
        activity.receiveMsgFromGame(PAY);
        // Worked order: price "12" becomes 1200 cents, order_id o9 becomes the serial, item_name
        // gems becomes the product, and user_id 42 and item_id 7 join as ext 42_7.
        assertEquals("serial=o9 product=gems cent=1200 ratio=1 ext=42_7 cpUid=u1",
                ShadowBDGameSDK.order.toString());
        ShadowBDGameSDK.pay.onResponse(0, "ok", ShadowBDGameSDK.order);
        assertEquals(List.of(LOGGED_IN, "{\"pay_success\":\"true\",\"method\":\"pay\"}"), game());
        assertEquals("支付成功:ok", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidOrdersOnlyToast() {
        start().receiveMsgFromGame(PAY);
        // Codes map to toasts: -31 shows the result text ("no"), -30 a cancel and -32 an unknown
        // result; none reaches the game.
        ShadowBDGameSDK.pay.onResponse(-31, "no", null);
        assertEquals("支付失败：no", ShadowToast.getTextOfLatestToast());
        ShadowBDGameSDK.pay.onResponse(-30, "", null);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        ShadowBDGameSDK.pay.onResponse(-32, "", null);
        assertEquals("订单已经提交，支付结果未知", ShadowToast.getTextOfLatestToast());
        assertTrue(game().isEmpty());
    }

    @Test
    public void badGameCallsAreLoggedAndDoNothing() {
        YxActivity activity = start();
        // This pay call lacks the item fields. With the unknown method and the text that is not
        // JSON, that makes three calls, each logged once under YxTool. The null order shows pay
        // stopped before the SDK.
        activity.receiveMsgFromGame("{\"method\":\"pay\",\"token\":\"t\",\"plat_id\":\"p\",\"user_name\":\"n\"}");
        activity.receiveMsgFromGame("{\"method\":\"nothing\"}");
        activity.receiveMsgFromGame("not json");
        assertEquals(3, ShadowLog.getLogsForTag("YxTool").size());
        assertNull(ShadowBDGameSDK.order);
        assertTrue(game().isEmpty());
    }

    @Test
    public void gameCenterShowsTheFloatView() {
        start().receiveMsgFromGame("{\"method\":\"showGameCenter\"}");
        assertTrue(ShadowBDGameSDK.floatShown);
    }

    @Test
    public void exitFinishesTheActivity() {
        YxActivity activity = start();
        activity.receiveMsgFromGame("{\"method\":\"platExit\"}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void crashIsRecordedAndHandedOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof YxApplication);
        // The application installed the crash handler at start-up.
        assertSame(YxException.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        List<Throwable> handedOn = new ArrayList<>();
        // A recording handler replaces it. Running init again makes YxException keep that recorder
        // as the handler it hands crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
        YxException.getInstance().init(app);
        RuntimeException crash = new RuntimeException("boom");
        // Calling the handler directly stands in for a thread dying, without killing the test
        // thread.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(List.of(crash), handedOn);
        // The trace is appended to crash.log in the app's files directory, so the message "boom"
        // appears there.
        assertTrue(Files.readString(app.getFilesDir().toPath().resolve("crash.log")).contains("boom"));
    }
}
