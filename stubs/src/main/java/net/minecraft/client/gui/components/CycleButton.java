// Stand-in for Minecraft: a click moves the button to its next value; it reads "name: value".
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Component name;
    private final Function<T, Component> valueStringifier;
    private final List<T> values;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component name, Function<T, Component> valueStringifier, List<T> values, T value) {
        super(x, y, width, height, name);
        this.name = name;
        this.valueStringifier = valueStringifier;
        this.values = values;
        setValue(value);
    }

    public T getValue() {
        return value;
    }

    private void setValue(T value) {
        this.value = value;
        // Always "name: value" here; Minecraft's builder can also show the value alone.
        setMessage(Component.literal(name.getString() + ": " + valueStringifier.apply(value).getString()));
    }

    @Override
    protected void onClick(MouseButtonEvent event) {
        // Always steps forward here; Minecraft's cycle button steps back while Shift is held.
        setValue(values.get((values.indexOf(value) + 1) % values.size()));
    }

    @Override
    public String describe() {
        return "value " + value;
    }

    public static class Builder<T> {
        private final Function<T, Component> valueStringifier;
        private final Supplier<T> initialValue;
        private List<T> values = List.of();

        public Builder(Function<T, Component> valueStringifier, Supplier<T> initialValue) {
            this.valueStringifier = valueStringifier;
            this.initialValue = initialValue;
        }

        @SafeVarargs
        public final Builder<T> withValues(T... values) {
            this.values = List.of(values);
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component name) {
            return new CycleButton<>(x, y, width, height, name, valueStringifier, values, initialValue.get());
        }
    }
}
