/*
 * Settings screen that shows each config value as a widget seeded from the live values, and writes
 * them back only when Done is pressed. Sliders edit the ranged priorities, and an edit box with +
 * and - buttons edits the blacklist. Two cycle buttons toggle debug and show_button. Done copies
 * every widget into Config, writes the file and, while a world is loaded, reapplies priorities at
 * once. Cancel leaves Config untouched.
 */
package com.zentelor;

import com.mojang.blaze3d.Blaze3D;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public class ThreadsScreen extends Screen {
    public static final Component TITLE = Component.literal("Threads");
    private final ThreadsManager manager;
    private final @Nullable Screen previousScreen;
    private Slider renderThread;
    private Slider serverThread;
    private Slider soundEngine;
    private Slider everyOtherThread;
    private Button addThread;
    private Button removeThread;
    private EditBox threadName;
    private ThreadNameList threadBlacklist;
    private CycleButton<Boolean> debug;
    private CycleButton<Boolean> showButton;

    public ThreadsScreen(ThreadsManager manager, Screen previousScreen) {
        super(TITLE);
        this.manager = manager;
        this.previousScreen = previousScreen;
    }

    @Override
    protected void init() {
        final int width = 170;
        final int height = 20;
        final int spacing = 20;

        // The left column starts 180 pixels left of centre; the blacklist column starts one widget
        // width plus spacing further right, at x + 190.
        int x = this.width / 2 - 180;
        int y = 20;

        final int widthNav = 100;
        final int spacingNav = 5;
        int xNav = this.width / 2 - 155;
        // Three 100-wide nav buttons placed 5 apart span 310 pixels, so starting 155 left of
        // centre centres the row, 38 pixels above the bottom.
        int yNav = this.height - 38;

        // Each row moves down by spacing plus one, so the sliders sit at y 41, 62, 83 and 104, and
        // the toggles at 125 and 146.
        y += spacing + 1;
        renderThread = addRenderableWidget(new Slider(x, y, width, height, (v) -> getName(Config.RENDER_THREAD.name(), v), Config.RENDER_THREAD.get()));
        y += spacing + 1;
        serverThread = addRenderableWidget(new Slider(x, y, width, height, (v) -> getName(Config.SERVER_THREAD.name(), v), Config.SERVER_THREAD.get()));
        y += spacing + 1;
        soundEngine = addRenderableWidget(new Slider(x, y, width, height, (v) -> getName(Config.SOUND_ENGINE.name(), v), Config.SOUND_ENGINE.get()));
        y += spacing + 1;
        // At 0 the label switches to the .off key, which matches ThreadsManager skipping values
        // below 1.
        everyOtherThread = addRenderableWidget(new Slider(x, y, width, height, (v) -> v > 0 ? getName(Config.EVERY_OTHER_THREAD.name(), v) : getName(Config.EVERY_OTHER_THREAD.name() + ".off"), Config.EVERY_OTHER_THREAD.get()));
        // The edit box sits at y 41 and the list below it from y 56, 108 pixels tall, both in the
        // right column.
        threadBlacklist = addRenderableWidget(new ThreadNameList(minecraft, x + width + spacing, 56, width, 108, Config.THREAD_BLACKLIST.get()));
        threadName = addRenderableWidget(new EditBox(font, x + width + spacing, 41, 148, 12, CommonComponents.EMPTY));
        // Adding a name only appends it to the list widget and clears the box; Config sees it when
        // Done is pressed. The + button sits just right of the 148-wide edit box at x + 339, and -
        // sits at x + 350.
        addThread = addRenderableWidget(Button.builder(Component.literal("+"), (b) -> {
            if (!threadName.getValue().isBlank()) {
                threadBlacklist.addEntry(new ThreadNameList.ThreadName(threadName.getValue()));
                threadName.setValue("");
            }
        }).bounds(x + width * 2 - 1, 42, 10, 10).build());
        removeThread = addRenderableWidget(Button.builder(Component.literal("-"), (b) -> {
            // Removal needs a selection; with none, the - button does nothing.
            if (threadBlacklist.getSelected() != null) threadBlacklist.removeEntry(threadBlacklist.getSelected());
        }).bounds(x + width * 2 + (spacing / 2), 42, 10, 10).build());

        // The supplier seeds the toggle with the current debug setting, and the button cycles
        // between false and true.
        CycleButton.Builder<Boolean> debugBuilder = new CycleButton.Builder<>((b) -> Component.literal(String.valueOf(b)), Config.DEBUG::get).withValues(false, true);
        y += spacing + 1;
        debug = addRenderableWidget(debugBuilder.create(x, y, width, height, getName(Config.DEBUG.name())));

        CycleButton.Builder<Boolean> showButtonBuilder = new CycleButton.Builder<>((b) -> Component.literal(String.valueOf(b)), Config.SHOW_BUTTON::get).withValues(false, true);
        y += spacing + 1;
        showButton = addRenderableWidget(showButtonBuilder.create(x, y, width, height, getName(Config.SHOW_BUTTON.name())));

        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, (b) -> done()).bounds(xNav, yNav, widthNav, height).build());
        Button.Builder cancelBuilder = Button.builder(CommonComponents.GUI_CANCEL, (b) -> onClose());
        xNav += widthNav + spacingNav;
        addRenderableWidget(cancelBuilder.bounds(xNav, yNav, widthNav, height).build());
        Button.Builder openFileBuilder = Button.builder(getName("open_file"), (b) -> Blaze3D.openPath(Config.CONFIG_FILE));
        xNav += widthNav + spacingNav;
        addRenderableWidget(openFileBuilder.bounds(xNav, yNav, widthNav, height).build());

        // + is enabled only while the box holds non-blank text, and - only while a list entry is
        // selected.
        threadName.setResponder((s) -> addThread.active = !s.isBlank());
        threadBlacklist.setSelectCallback((t) -> removeThread.active = t != null);
        // Each tooltip gets the default as a translation argument; for example, the render thread
        // tooltip receives 10 on a machine with more than four cores.
        renderThread.setTooltip(Tooltip.create(getTooltip(Config.RENDER_THREAD.name(), Config.RENDER_THREAD.defaultValue().value())));
        serverThread.setTooltip(Tooltip.create(getTooltip(Config.SERVER_THREAD.name(), Config.SERVER_THREAD.defaultValue().value())));
        soundEngine.setTooltip(Tooltip.create(getTooltip(Config.SOUND_ENGINE.name(), Config.SOUND_ENGINE.defaultValue().value())));
        everyOtherThread.setTooltip(Tooltip.create(getTooltip(Config.EVERY_OTHER_THREAD.name(), Config.EVERY_OTHER_THREAD.defaultValue().value())));
        threadBlacklist.setTooltip(Tooltip.create(getTooltip(Config.THREAD_BLACKLIST.name())));
        debug.setTooltip(Tooltip.create(getTooltip(Config.DEBUG.name(), Config.DEBUG.defaultValue())));
        showButton.setTooltip(Tooltip.create(getTooltip(Config.SHOW_BUTTON.name(), Config.SHOW_BUTTON.defaultValue(), Component.keybind(Threads.OPEN_CONFIG.getName()))));

        // Both start disabled because the box starts empty and nothing is selected yet.
        addThread.active = false;
        removeThread.active = false;
    }

    /**
     * Builds keys of the form threads.config.<key>, such as threads.config.render_thread, and
     * passes args to the translation.
     */
    private static Component getName(String key, Object... args) {
        return Component.translatable(String.join(".", "threads", "config", key), args);
    }

    private static Component getTooltip(String key, Object... args) {
        return Component.translatable(String.join(".", "threads", "config", key, "tooltip"), args);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.centeredText(font, title, width / 2, 20, -1);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // A click outside the box drops its focus and a click on it takes focus, both before the
        // normal click handling runs.
        if (threadName.isFocused() && !threadName.isHovered()) threadName.setFocused(false);
        if (threadName.isHovered()) threadName.setFocused(true);
        if (threadName.isHovered() && event.button() == 3) threadName.setValue("");
        return super.mouseClicked(event, doubleClick);
    }

    private Config.Value.Range<Integer> getRange(Slider slider) {
        // Rebuilds a clamped range from the slider's integer value and the bounds it took from its
        // config value.
        return new Config.Value.Range<>(slider.getActualValue(), slider.min(), slider.max(), Math::clamp);
    }

    private void done() {
        // Every value is set before push so that the file receives all edits in one write.
        Config.RENDER_THREAD.set(getRange(renderThread));
        Config.SERVER_THREAD.set(getRange(serverThread));
        Config.SOUND_ENGINE.set(getRange(soundEngine));
        Config.EVERY_OTHER_THREAD.set(getRange(everyOtherThread));
        Config.THREAD_BLACKLIST.set(threadBlacklist.children().stream().map(ThreadNameList.ThreadName::get).toList());
        Config.DEBUG.set(debug.getValue());
        Config.SHOW_BUTTON.set(showButton.getValue());
        Config.push();
        // Outside a world nothing is reapplied now; the join handler applies the saved values on
        // the next join.
        if (minecraft.level != null) manager.reload();
        onClose();
    }

    @Override
    public void onClose() {
        // Goes back to the screen passed in at construction.
        minecraft.gui.setScreen(previousScreen);
    }

    /**
     * Slider over an integer range. It keeps the last integer picked in actual, since the base
     * slider holds only a 0 to 1 fraction.
     */
    protected static class Slider extends AbstractSliderButton {
        private final Function<Integer, Component> message;
        private final int min;
        private final int max;
        private int actual;

        private Slider(int x, int y, int width, int height, Function<Integer, Component> message, Config.Value.Range<Integer> range) {
            super(x, y, width, height, message.apply(range.value()), (double) range.value() / 10);
            this.message = message;
            this.min = range.min();
            this.max = range.max();
            this.actual = range.value();
        }

        public int getActualValue() {
            return actual;
        }

        public int min() {
            return min;
        }

        public int max() {
            return max;
        }

        @Override
        protected void applyValue() {
            // Maps the fraction onto min..max and truncates; for example, 0.5 with bounds 1 and 10
            // gives 1 + 4.5, which casts to 5.
            actual = (int) (min + Math.clamp(value, 0, 1) * (max - min));
        }

        @Override
        protected void updateMessage() {
            setMessage(message.apply(actual));
        }
    }

    /**
     * Scrollable, selectable list of blacklist names with 12-pixel rows, which reports selection
     * changes to one optional callback.
     */
    protected static class ThreadNameList extends ObjectSelectionList<ThreadNameList.ThreadName> {
        private static final Component EMPTY = getName(Config.THREAD_BLACKLIST.name() + ".empty");
        private @Nullable Consumer<ThreadName> onSelect;

        private ThreadNameList(Minecraft minecraft, int x, int y, int width, int height, List<String> entries) {
            super(minecraft, width, height, y, 12);
            setX(x);

            for (String entry : entries) addEntry(new ThreadName(entry));
            // addEntry scrolls to each new entry, so the view goes back to the top once the
            // initial names are in.
            setScrollAmount(0.0);
        }

        @Override
        public int addEntry(ThreadName entry) {
            int i = super.addEntry(entry);
            scrollToEntry(entry);
            return i;
        }

        @Override
        public void removeEntry(ThreadName entry) {
            super.removeEntry(entry);
            refreshScrollAmount();
        }

        @Override
        public int getRowLeft() {
            return super.getRowLeft() - 3;
        }

        @Override
        public int getRowWidth() {
            // Rows take the full width less the 6-pixel scrollbar strip and 2 more pixels.
            return getWidth() - 6 - 2;
        }

        @Override
        protected int scrollBarX() {
            return getX() + getWidth() - 6;
        }

        public void setSelectCallback(Consumer<ThreadName> consumer) {
            this.onSelect = consumer;
        }

        @Override
        public void setSelected(@Nullable ThreadName entry) {
            super.setSelected(entry);
            // Runs after the selection is stored, and also receives null when the selection is
            // cleared.
            if (this.onSelect != null) this.onSelect.accept(entry);
        }

        @Override
        protected void extractListBackground(GuiGraphicsExtractor guiGraphics) {
            super.extractListBackground(guiGraphics);
            // With no entries, the .empty text is drawn centred horizontally and raised half a row
            // above the vertical centre.
            if (getItemCount() == 0) guiGraphics.centeredText(minecraft.font, EMPTY, (getX() + getRight()) / 2, (getY() + getBottom() - defaultEntryHeight) / 2, -1);
        }

        protected static class ThreadName extends ObjectSelectionList.Entry<ThreadName> {
            private final String name;
            private final Component displayName;

            private ThreadName(String text) {
                this.name = text;
                this.displayName = Component.literal(text);
            }

            public String get() {
                return this.name;
            }

            @Override
            public Component getNarration() {
                return displayName;
            }

            @Override
            public void extractContent(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
                guiGraphics.textRenderer().acceptScrolling(displayName, getContentX(), getContentX(), getContentX() + getWidth() - 4, getContentY() - Minecraft.getInstance().font.lineHeight / 2, getContentY() + getHeight());
            }
        }
    }
}
