/*
 * Plays the game in a fresh temporary folder per test and compares config/threads.json byte for
 * byte with a tab-indented template, then checks the printed widget lines of the title and pause
 * screens.
 */
package com.zentelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod loads with its config, and the title and pause screens get its button. */
class LoadTest {
    private static final String BUTTON = "Button 376 1 50 20 \"Threads\" active";

    @TempDir
    Path dir;

    /**
     * The exact file text expected after a rewrite: this key order, tab indents, an empty
     * blacklist, debug false and show_button true.
     */
    private static String config(int render, int server, int sound, int everyOther) {
        return "{\n\t\"render_thread\": %d,\n\t\"server_thread\": %d,\n\t\"sound_engine\": %d,\n\t\"every_other_thread\": %d,\n\t\"thread_blacklist\": [],\n\t\"debug\": false,\n\t\"show_button\": true\n}".formatted(render, server, sound, everyOther);
    }

    @Test
    void missingConfigIsWrittenWithDefaults() throws Exception {
        Game.play(dir);
        assertEquals(config(ThreadList.RENDER.defaultPriority(), ThreadList.SERVER.defaultPriority(), ThreadList.SOUND_ENGINE.defaultPriority(), 0), Game.readConfig(dir));
    }

    @Test
    void existingConfigReadsBackClampedAndIsRewrittenComplete() throws Exception {
        // 15 must come back as 10 and -3 as 0, the unknown key must vanish and the missing keys
        // must be filled with defaults.
        Game.writeConfig(dir, "{\"render_thread\": 15, \"sound_engine\": 2, \"every_other_thread\": -3, \"unknown\": 1}");
        Game.play(dir);
        assertEquals(config(10, ThreadList.SERVER.defaultPriority(), 2, 0), Game.readConfig(dir));
    }

    @Test
    void titleAndPauseScreenButtonOpensThreadsScreen() throws Exception {
        String out = Game.play(dir, "screen", "click 400 10", "esc", "join", "esc", "screen", "click 400 10");
        // With limit -1 trailing empty parts are kept, so parts minus one counts the button; two
        // means one on the title and one on the pause menu.
        assertEquals(2, out.split(BUTTON, -1).length - 1, out);
        assertTrue(out.contains("Screen: Title\nScreen: Title\n0 " + BUTTON), out);
        assertTrue(out.contains("Screen: Threads\nScreen: Title\nScreen: none\nScreen: Game Menu\nScreen: Game Menu\n0 " + BUTTON + "\nScreen: Threads\n"), out);
    }

    @Test
    void noButtonWhenShowButtonIsFalse() throws Exception {
        Game.writeConfig(dir, "{\"show_button\": false}");
        String out = Game.play(dir, "screen", "join", "esc", "screen");
        assertFalse(out.contains("Threads"), out);
    }
}
