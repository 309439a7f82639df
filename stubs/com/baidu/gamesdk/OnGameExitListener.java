package com.baidu.gamesdk;

/** Stand-in for the Baidu game SDK's exit listener: told when the player chose to leave the game. */
public interface OnGameExitListener {
    void onGameExit();
}
