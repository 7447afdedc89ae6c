/*
 * Adds a debug-screen group that lists the current priority of each thread named in ThreadList.
 * The group is a heading line followed by one "name: priority" line for each such thread that is
 * currently found alive.
 */
package com.zentelor;

import net.minecraft.client.gui.components.debug.DebugScreenDisplayer;
import net.minecraft.client.gui.components.debug.DebugScreenEntry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;

import org.jspecify.annotations.Nullable;

public class ThreadPriorityDebugScreenEntry implements DebugScreenEntry {
    private static final Identifier GROUP = Identifier.fromNamespaceAndPath(Threads.MOD_ID, "priorities");

    @Override
    public void display(DebugScreenDisplayer displayer, @Nullable Level level, @Nullable LevelChunk levelChunk, @Nullable LevelChunk secondChunk) {
        displayer.addToGroup(GROUP, "Thread Priorities");
        for (ThreadList thread : ThreadList.values()) {
            // Threads not yet started, or already dead, are left out.
            if (thread.thread().isPresent()) {
                Thread value = thread.thread().get();
                displayer.addToGroup(GROUP, value.getName() + ": " + value.getPriority());
            }
        }
    }

    @Override
    public boolean isAllowed(boolean enabled) {
        return true;
    }
}
