// Stand-in for Minecraft: an entry of the F3 debug screen, which adds its lines each time it is shown.
package net.minecraft.client.gui.components.debug;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;

public interface DebugScreenEntry {
    void display(DebugScreenDisplayer displayer, Level level, LevelChunk clientChunk, LevelChunk serverChunk);

    boolean isAllowed(boolean reducedDebugInfo);
}
