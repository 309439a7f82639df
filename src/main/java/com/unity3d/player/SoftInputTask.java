/*
 * Applies one soft-keyboard update to the native player: a() either calls UnityPlayer.access$12300
 * when clearInput is set or passes inputText on, then reports a close when inputState is 1.
 */
package com.unity3d.player;

final class SoftInputTask extends UnityPlayer.c {

    final boolean clearInput;
    final String inputText;
    final int inputState;
    final UnityPlayer unityPlayer;

    SoftInputTask(UnityPlayer unityPlayer, boolean clearInput, String inputText, int inputState) {
        unityPlayer.super((byte) 0);
        this.unityPlayer = unityPlayer;
        this.clearInput = clearInput;
        this.inputText = inputText;
        this.inputState = inputState;
    }

    @Override
    public final void a() {

        // clearInput takes precedence over inputText; when clearInput is false and inputText is
        // null, the native input string is left untouched.
        if (this.clearInput) {
            UnityPlayer.access$12300(this.unityPlayer);
        } else if (this.inputText != null) {
            this.unityPlayer.nativeSetInputString(this.inputText);
        }

        // state 1 means the soft keyboard was closed
        if (this.inputState == 1) {
            this.unityPlayer.nativeSoftInputClosed();
        }

    }
}
