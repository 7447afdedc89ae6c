// Stand-in for Minecraft: a scrolling list of rows; a click on a row selects it, and removing the
// selected row clears the selection.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends AbstractWidget {
    protected final Minecraft minecraft;
    protected final int defaultEntryHeight;
    private final List<E> children = new ArrayList<>();
    private E selected;
    private double scrollAmount;

    public ObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, CommonComponents.EMPTY);
        this.minecraft = minecraft;
        this.defaultEntryHeight = itemHeight;
    }

    public List<E> children() {
        return children;
    }

    public int getItemCount() {
        return children.size();
    }

    public E getSelected() {
        return selected;
    }

    public void setSelected(E entry) {
        this.selected = entry;
    }

    protected int addEntry(E entry) {
        children.add(entry);
        return children.size() - 1;
    }

    protected void removeEntry(E entry) {
        children.remove(entry);
        if (entry == selected) setSelected(null);
    }

    protected void scrollToEntry(E entry) {
        int top = children.indexOf(entry) * defaultEntryHeight;
        if (top < scrollAmount) setScrollAmount(top);
        else if (top + defaultEntryHeight > scrollAmount + getHeight()) setScrollAmount(top + defaultEntryHeight - getHeight());
    }

    public void setScrollAmount(double scrollAmount) {
        this.scrollAmount = Math.clamp(scrollAmount, 0, Math.max(0, children.size() * defaultEntryHeight - getHeight()));
    }

    protected void refreshScrollAmount() {
        setScrollAmount(scrollAmount);
    }

    public int getRowLeft() {
        return getX() + getWidth() / 2 - getRowWidth() / 2;
    }

    public int getRowWidth() {
        return 220;
    }

    protected int scrollBarX() {
        return getRowLeft() + getRowWidth() + 6;
    }

    protected void extractListBackground(GuiGraphicsExtractor guiGraphics) {}

    private int rowTop(int index) {
        return getY() + index * defaultEntryHeight - (int) scrollAmount;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(guiGraphics, mouseX, mouseY, partialTick);
        extractListBackground(guiGraphics);
        for (int i = 0; i < children.size(); i++) {
            int top = rowTop(i);
            // Rows not wholly inside the list are skipped here; Minecraft draws partly visible
            // rows, clipped to the list.
            if (top < getY() || top + defaultEntryHeight > getBottom()) continue;
            E entry = children.get(i);
            entry.x = getRowLeft();
            entry.y = top;
            entry.width = getRowWidth();
            entry.height = defaultEntryHeight;
            entry.extractContent(guiGraphics, mouseX, mouseY, isHovered() && mouseY >= top && mouseY < top + defaultEntryHeight, partialTick);
        }
    }

    @Override
    protected void onClick(MouseButtonEvent event) {
        int index = (int) ((event.y() - getY() + scrollAmount) / defaultEntryHeight);
        if (index < children.size() && event.x() >= getRowLeft() && event.x() < getRowLeft() + getRowWidth()) setSelected(children.get(index));
    }

    @Override
    public String describe() {
        return "rows " + children.stream().map((e) -> e.getNarration().getString()).toList() + " selected " + (selected == null ? "none" : selected.getNarration().getString());
    }

    public abstract static class Entry<E extends Entry<E>> {
        int x;
        int y;
        int width;
        int height;

        public abstract Component getNarration();

        public abstract void extractContent(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, boolean hovered, float partialTick);

        public int getContentX() {
            return x;
        }

        public int getContentY() {
            return y;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
