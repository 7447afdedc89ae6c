// Stand-in for Minecraft: instead of drawing, records each text with its position, so that a
// screen can be printed.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    public final List<String> texts = new ArrayList<>();

    public void centeredText(Font font, Component text, int x, int y, int color) {
        texts.add(x + " " + y + " " + text.getString());
    }

    public GuiGraphicsExtractor textRenderer() {
        return this;
    }

    public void acceptScrolling(Component text, int centerX, int left, int right, int top, int bottom) {
        texts.add(left + " " + top + " " + text.getString());
    }
}
