// Stand-in for Minecraft: a chunk of a world, with nothing in it.
package net.minecraft.world.level.chunk;

public class LevelChunk {}
