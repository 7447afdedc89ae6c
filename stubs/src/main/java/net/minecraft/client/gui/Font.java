// Stand-in for Minecraft: the game's font, of which the mod reads the line height.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;
}
