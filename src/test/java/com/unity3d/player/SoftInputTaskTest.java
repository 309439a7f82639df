/*
 * Checks what SoftInputTask leaves in the UnityPlayer stub's fields: the input text, whether it
 * was cleared, and whether the soft keyboard was closed.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SoftInputTaskTest {

    /**
     * JUnit makes a new test instance for each test, so each test starts with an empty input and
     * an open keyboard.
     */
    private final UnityPlayer player = new UnityPlayer();

    @Test
    public void textReplacesTheInputAndStateOneClosesTheKeyboard() {
        new SoftInputTask(player, false, "hi", 1).a();
        assertEquals("hi", player.inputString);
        assertTrue(player.softInputClosed);
    }

    @Test
    public void nullTextKeepsTheInputAndClearWins() {
        player.inputString = "old";
        new SoftInputTask(player, false, null, 0).a();
        assertEquals("old", player.inputString);
        assertFalse(player.softInputClosed);
        new SoftInputTask(player, true, "new", 0).a();
        assertEquals("", player.inputString);
    }
}
