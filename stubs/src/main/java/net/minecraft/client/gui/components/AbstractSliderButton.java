// Stand-in for Minecraft: a click sets the slider's position 0-1 from the pointer's x, then calls
// applyValue and updateMessage.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    @Override
    protected void onClick(MouseButtonEvent event) {
        // The handle is 8 wide, so its centre runs from x + 4 to the right edge - 4.
        value = Math.clamp((event.x() - (getX() + 4)) / (getWidth() - 8), 0.0, 1.0);
        applyValue();
        updateMessage();
    }

    protected abstract void applyValue();

    protected abstract void updateMessage();

    @Override
    public String describe() {
        return "value " + value;
    }
}
