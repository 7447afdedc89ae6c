/*
 * Writes a "Thread Priorities" header, then one "name: priority" line for each ThreadList entry
 * whose thread is present, all under one section id.
 */
package com.zentelor;

import net.minecraft.class_11630;
import net.minecraft.class_11632;
import net.minecraft.class_1937;
import net.minecraft.class_2818;
import net.minecraft.class_2960;

public class ThreadPriorityDebugHudEntry implements class_11632 {
    /**
     * The header and every thread line are added under this one id, so they stay in one group.
     */
    private static final class_2960 SECTION = class_2960.method_60655("threads", "priorities");

    @Override
    public void method_72751(class_11630 lines, class_1937 world, class_2818 clientChunk, class_2818 chunk) {
        lines.method_72743(SECTION, "Thread Priorities");
        // Lines follow ThreadList declaration order, and the world and chunk arguments are not
        // used.
        for (ThreadList thread : ThreadList.values()) {
            // Absent threads add no line, so with none present only the header shows.
            if (thread.thread().isPresent()) {
                Thread value = thread.thread().get();
                lines.method_72743(SECTION, value.getName() + ": " + value.getPriority());
            }
        }
    }

    // Shown regardless of the reduced debug info setting.
    @Override
    public boolean method_72753(boolean reducedDebugInfo) {
        return true;
    }
}
