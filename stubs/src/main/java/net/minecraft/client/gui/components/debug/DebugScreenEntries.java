// Stand-in for Minecraft: the F3 debug screen's registered entries.
package net.minecraft.client.gui.components.debug;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class DebugScreenEntries {
    public static final Map<Identifier, DebugScreenEntry> ENTRIES = new LinkedHashMap<>();

    public static Identifier register(Identifier id, DebugScreenEntry entry) {
        ENTRIES.put(id, entry);
        return id;
    }
}
