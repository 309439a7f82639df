package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's engine player, which can't be had here: it keeps the soft-input string,
 * notes when the soft keyboard closed, and logs what the game receives.
 */
public class UnityPlayer {

    String inputString = "";
    boolean softInputClosed;

    /** A task that the engine runs on its own thread. */
    abstract class c {
        c(byte unused) {
        }

        abstract void a();
    }

    static void access$12300(UnityPlayer player) {
        player.inputString = "";
    }

    void nativeSetInputString(String text) {
        inputString = text;
    }

    void nativeSoftInputClosed() {
        softInputClosed = true;
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + ": " + message);
    }
}
