// Stand-in for Minecraft: text, read when shown; translations come from the loaded mods' en_us.json.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.KeyMapping;

public final class Component {
    /** Filled by the launcher from each loaded mod's assets/<id>/lang/en_us.json. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private final Supplier<String> text;

    private Component(Supplier<String> text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(() -> text);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(() -> LANGUAGE.getOrDefault(key, key).formatted(Arrays.stream(args).map((a) -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray()));
    }

    public static Component keybind(String name) {
        return new Component(() -> KeyMapping.ALL.stream().filter((k) -> k.getName().equals(name)).findFirst().map((k) -> k.getTranslatedKeyMessage().getString()).orElse(name));
    }

    public String getString() {
        return text.get();
    }
}
