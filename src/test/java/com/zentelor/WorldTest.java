/*
 * Plays a world whose config gives the named threads 9, 7 and 3 and blacklists Finalizer, then
 * checks the Changed priority lines and the F3 Thread Priorities group; the %d in CONFIG sets the
 * priority for all other threads.
 */
package com.zentelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Priorities applied on join and restored on leave, and the F3 lines. */
class WorldTest {
    private static final String CONFIG = "{\"render_thread\": 9, \"server_thread\": 7, \"sound_engine\": 3, \"every_other_thread\": %d, \"thread_blacklist\": [\"Finalizer\"], \"debug\": true}";

    @TempDir
    Path dir;

    @Test
    void joinAppliesPrioritiesToNamedAndOtherThreads() throws Exception {
        Game.writeConfig(dir, CONFIG.formatted(2));
        String out = Game.play(dir, "join", "f3");
        assertTrue(out.contains("threads:priorities\n  Thread Priorities\n  Render thread: 9\n  Server thread: 7\n  Sound engine: 3\n"), out);
        // Reference Handler drops from 10 to 2, so unnamed threads take the every-other value.
        assertTrue(out.contains("Changed priority from 10 to 2 for Reference Handler."), out);
        // Neither the blacklisted Finalizer nor the three named threads may be set to 2.
        assertFalse(out.contains("for Finalizer.") || out.contains("to 2 for Render thread.") || out.contains("to 2 for Server thread.") || out.contains("to 2 for Sound engine."), out);
    }

    @Test
    void everyOtherThreadZeroLeavesOtherThreadsAlone() throws Exception {
        Game.writeConfig(dir, CONFIG.formatted(0));
        String out = Game.play(dir, "join");
        // With 0, only the three named threads change, giving exactly three lines.
        assertEquals(3, out.split("Changed priority", -1).length - 1, out);
    }

    @Test
    void leaveRestoresDefaultsAndNextWorldGetsItsServerThreadSet() throws Exception {
        Game.writeConfig(dir, CONFIG.formatted(0));
        String out = Game.play(dir, "join", "leave", "f3", "join", "f3");
        // Part 1 is the F3 after leaving, part 2 the F3 after joining again.
        String[] f3 = out.split("Thread Priorities\n");
        assertTrue(f3[1].startsWith("  Render thread: %d\n  Sound engine: %d\n".formatted(ThreadList.RENDER.defaultPriority(), ThreadList.SOUND_ENGINE.defaultPriority())) && !f3[1].contains("Server thread:"), out);
        assertTrue(out.contains("to " + ThreadList.SERVER.defaultPriority() + " for Server thread."), out);
        // The second world's server thread gets 7 again, so priorities are applied on every join.
        assertTrue(f3[2].startsWith("  Render thread: 9\n  Server thread: 7\n  Sound engine: 3\n"), out);
    }

    @Test
    void f3ShowsLiveNamedThreads() throws Exception {
        String out = Game.play(dir, "f3");
        assertTrue(out.contains("threads:priorities\n  Thread Priorities\n  Render thread: %d\n  Sound engine: %d\n".formatted(ThreadList.RENDER.defaultPriority(), ThreadList.SOUND_ENGINE.defaultPriority())), out);
    }

    @Test
    void doneInWorldReappliesPriorities() throws Exception {
        Game.writeConfig(dir, CONFIG.formatted(0));
        // click 40 41 moves the render slider to 1 and click 100 210 is Done, which applies the
        // value in the world at once.
        String out = Game.play(dir, "join", "key 63", "click 40 41", "click 100 210", "f3");
        assertTrue(out.contains("Changed priority from 9 to 1 for Render thread.") && out.contains("  Render thread: 1\n"), out);
    }
}
