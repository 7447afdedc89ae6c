/*
 * Drives the Threads screen with key, click and type commands at fixed points, then checks the
 * rewritten config file and the printed widget lines. Each test starts from an empty temporary
 * game folder.
 */
package com.zentelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The open-config key, the Threads screen's settings, the blacklist and Open file. */
class ThreadsScreenTest {
    // Points on the Threads screen's widgets in the 427x240 window.
    private static final String RENDER_TO_9 = "click 182 41";
    /**
     * Slider clicks set the value from the pointer's x, so these points hold only for the current
     * slider positions and widths.
     */
    private static final String EVERY_OTHER_TO_2 = "click 72 104";
    private static final String DEBUG = "click 100 130";
    private static final String SHOW_BUTTON = "click 100 150";
    private static final String NAME_BOX = "click 300 45";
    private static final String PLUS = "click 375 45";
    private static final String MINUS = "click 386 45";
    private static final String FIRST_ROW = "click 250 60";
    private static final String DONE = "click 100 210";

    @TempDir
    Path dir;

    @Test
    void keyOpensThreadsScreenOncePerPress() throws Exception {
        String out = Game.play(dir, "key 63", "esc", "join", "key 63", "esc");
        // The whole output is compared, so any extra Threads line from one press fails.
        assertEquals("Screen: Title\nScreen: Threads\nScreen: Title\nScreen: none\nScreen: Threads\nScreen: none\n", out);
    }

    @Test
    void doneStoresEveryWidgetAndWritesFile() throws Exception {
        // Finalizer and Main are added, the first row selects Finalizer and minus removes it, so
        // only Main is left at Done.
        String out = Game.play(dir, "key 63", RENDER_TO_9, EVERY_OTHER_TO_2, DEBUG, SHOW_BUTTON, NAME_BOX, "type Finalizer", PLUS, NAME_BOX, "type Main", PLUS, FIRST_ROW, MINUS, DONE, "screen", "key 63", "screen");
        String file = Game.readConfig(dir);
        for (String value : new String[] {"\"render_thread\": 9", "\"every_other_thread\": 2", "\"thread_blacklist\": [\n\t\t\"Main\"\n\t]", "\"debug\": true", "\"show_button\": false"}) assertTrue(file.contains(value), file);
        assertTrue(out.contains("Screen: Title\nScreen: Threads\n"), out);
        // Reopening after Done shows the stored values.
        assertTrue(out.contains("\"Render thread: 9\"") && out.contains("\"Every other thread: 2\"") && out.contains("rows [Main]"), out);
    }

    @Test
    void cancelAndEscDiscardEdits() throws Exception {
        Game.play(dir);
        String before = Game.readConfig(dir);
        // click 200 210 is Cancel, dropping the render and debug edits, and esc drops the added
        // name; the file must stay as the first run wrote it.
        String out = Game.play(dir, "key 63", RENDER_TO_9, DEBUG, "click 200 210", "key 63", NAME_BOX, "type Main", PLUS, "esc", "key 63", "screen");
        assertEquals(before, Game.readConfig(dir));
        int render = ThreadList.RENDER.defaultPriority();
        // The slider's value is the priority over 10: a priority of 5 would print value 0.5.
        assertTrue(out.contains("\"Render thread: " + render + "\" active value " + render / 10.0 + " tooltip \"Priority of the render thread, 1 to 10. Default: " + render + "\""), out);
        assertTrue(out.contains("\"Every other thread: off\"") && out.contains("\"Debug: false\"") && out.contains("text 308 104 No threads\n"), out);
    }

    @Test
    void plusAndMinusFollowTheBoxAndTheSelection() throws Exception {
        String out = Game.play(dir, "key 63", NAME_BOX, "type    ", "screen", PLUS, "click 300 45 3", "type Main", "screen", PLUS, "screen", FIRST_ROW, "screen", MINUS, "screen", "click 10 10", "type x", "screen");
        // Part 0 comes before the key press and part 1 follows it, so parts 2 to 7 are the six
        // later screen commands in order.
        String[] screens = out.split("Screen: Threads\n");
        // A name of spaces only keeps + inactive; with no row selected, - is inactive too.
        assertTrue(screens[2].contains("\"\" active focused value \"   \"\n6 Button 372 42 10 10 \"+\" inactive\n7 Button 383 42 10 10 \"-\" inactive"), screens[2]);
        assertTrue(screens[3].contains("rows [] selected none") && screens[3].contains("value \"Main\"\n6 Button 372 42 10 10 \"+\" active\n"), screens[3]);
        assertTrue(screens[4].contains("rows [Main] selected none") && screens[4].contains("value \"\"\n6 Button 372 42 10 10 \"+\" inactive\n7 Button 383 42 10 10 \"-\" inactive"), screens[4]);
        assertTrue(screens[5].contains("rows [Main] selected Main") && screens[5].contains("\"-\" active"), screens[5]);
        assertTrue(screens[6].contains("rows [] selected none") && screens[6].contains("\"-\" inactive"), screens[6]);
        // A click away ends the box's focus, so the typed x is ignored.
        assertTrue(screens[7].contains("5 EditBox 223 41 148 12 \"\" active value \"\"\n"), screens[7]);
    }

    @Test
    void openFileOpensConfigFile() throws Exception {
        String out = Game.play(dir, "key 63", "click 300 210");
        assertTrue(out.contains("Opening " + dir.resolve("config").resolve("threads.json") + "\n"), out);
    }
}
