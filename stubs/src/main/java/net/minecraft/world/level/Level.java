// Stand-in for Minecraft: a loaded world, with nothing in it.
package net.minecraft.world.level;

public class Level {}
