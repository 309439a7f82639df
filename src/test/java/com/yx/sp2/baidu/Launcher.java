package com.yx.sp2.baidu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app from its manifest and plays the game's part: each line of the file named by the
 * system property "calls" is one JSON game call. Prints what each call logged (the game's
 * messages under the tag Unity), the toast it showed, and whether the activity finished.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void run() throws Exception {
        YxActivity activity = Robolectric.setupActivity(YxActivity.class);
        for (String call : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            ShadowLog.clear();
            int toasts = ShadowToast.shownToastCount();
            activity.receiveMsgFromGame(call);
            System.out.println("game call: " + call);
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (activity.isFinishing()) {
                System.out.println("  activity finished");
            }
        }
    }
}
