/*
 * Holds the mod's settings as named, typed values, each with its own JSON reader and writer, and
 * keeps them in step with threads.json in the config directory. Every value registers itself in
 * one list at class load. Reading and writing the file both walk that list, so registering a value
 * is all that is needed to persist it. init loads the file, or creates it from defaults, and then
 * rewrites it so that every registered key is present and ranged numbers are stored clamped. push
 * writes the live values after they have been changed in memory.
 */
package com.zentelor;

import com.google.gson.FormattingStyle;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.fabricmc.loader.api.FabricLoader;

public final class Config {
    public static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("threads.json");
    private static final Gson GSON = new GsonBuilder().setFormattingStyle(FormattingStyle.PRETTY.withIndent("\t")).create();
    /**
     * Must be declared above the value fields, because static initializers run in textual order
     * and each add call below appends to this list.
     */
    private static final List<Value<?>> VALUES = new ArrayList<>(6);

    /**
     * Named-thread priorities are ranges bounded by Thread.MIN_PRIORITY and Thread.MAX_PRIORITY,
     * with the default taken from ThreadList. A file value of 15 is stored as read, but value()
     * returns 10, and the writer puts that clamped 10 back into the file.
     */
    public static final Value<Value.Range<Integer>> RENDER_THREAD = add(new Value<>("render_thread", new Value.Range<>(ThreadList.RENDER.defaultPriority(), Thread.MIN_PRIORITY, Thread.MAX_PRIORITY, Math::clamp), (e) -> new Value.Range<>(e.getAsInt(), Thread.MIN_PRIORITY, Thread.MAX_PRIORITY, Math::clamp), (v) -> new JsonPrimitive(v.value())));
    public static final Value<Value.Range<Integer>> SERVER_THREAD = add(new Value<>("server_thread", new Value.Range<>(ThreadList.SERVER.defaultPriority(), Thread.MIN_PRIORITY, Thread.MAX_PRIORITY, Math::clamp), (e) -> new Value.Range<>(e.getAsInt(), Thread.MIN_PRIORITY, Thread.MAX_PRIORITY, Math::clamp), (v) -> new JsonPrimitive(v.value())));
    public static final Value<Value.Range<Integer>> SOUND_ENGINE = add(new Value<>("sound_engine", new Value.Range<>(ThreadList.SOUND_ENGINE.defaultPriority(), Thread.MIN_PRIORITY, Thread.MAX_PRIORITY, Math::clamp), (e) -> new Value.Range<>(e.getAsInt(), Thread.MIN_PRIORITY, Thread.MAX_PRIORITY, Math::clamp), (v) -> new JsonPrimitive(v.value())));
    /**
     * Unlike the other ranges, this one goes down to 0, which is the default and means no other
     * thread is touched, since ThreadsManager skips any value below 1.
     */
    public static final Value<Value.Range<Integer>> EVERY_OTHER_THREAD = add(new Value<>("every_other_thread", new Value.Range<>(0, 0, Thread.MAX_PRIORITY, Math::clamp), (e) -> new Value.Range<>(e.getAsInt(), 0, Thread.MAX_PRIORITY, Math::clamp), (v) -> new JsonPrimitive(v.value())));
    public static final Value<List<String>> THREAD_BLACKLIST = add(new Value<>("thread_blacklist", List.of(), (e) -> e.getAsJsonArray().asList().stream().map(JsonElement::getAsString).toList(), (v) -> v.stream().collect(JsonArray::new, JsonArray::add, JsonArray::addAll)));
    public static final Value<Boolean> DEBUG = add(new Value<>("debug", FabricLoader.getInstance().isDevelopmentEnvironment(), JsonElement::getAsBoolean, JsonPrimitive::new));
    public static final Value<Boolean> SHOW_BUTTON = add(new Value<>("show_button", true, JsonElement::getAsBoolean, JsonPrimitive::new));

    private Config() {}

    private static <T> Value<T> add(Value<T> value) {
        // Names double as JSON keys, so registering a second value with the same name throws at
        // class load.
        for (Value<?> val : VALUES) if (val.name().equals(value.name())) throw new RuntimeException("Value %s already exists!".formatted(value.name()));
        VALUES.add(value);
        return value;
    }

    /**
     * current true writes the current values, and false writes the defaults. The file is rebuilt
     * from VALUES alone, so keys not registered here are dropped.
     */
    private static void write(boolean current) {
        try {
            JsonObject object = new JsonObject();
            for (Value<?> value : VALUES) value.write(object, current);
            Files.write(CONFIG_FILE, GSON.toJson(object).getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void read() {
        try {
            JsonObject json = GSON.fromJson(Files.readString(CONFIG_FILE), JsonObject.class);
            // Keys missing from the file leave that value's current setting untouched, and
            // unregistered keys in the file are ignored.
            for (Value<?> value : VALUES) if (json.has(value.name())) value.set(value.read(json));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void push() {
        write(true);
    }

    public static void init() {
        // With no file, defaults are written first so that the following read has something to
        // load, which sets each current value to its default.
        if (!Files.exists(CONFIG_FILE)) {
            write(false);
            read();
        } else {
            // With an existing file, reading first and then writing the current values adds newly
            // registered keys and drops unknown ones.
            read();
            write(true);
        }
    }

    /**
     * defaultValue is the fixed default and current is the live setting. Both start equal.
     */
    public static final class Value<T> {
        private final String name;
        private final T defaultValue;
        private final Function<JsonElement, T> fromJson;
        private final Function<T, JsonElement> toJson;
        private T current;

        private Value(String name, T defaultValue, Function<JsonElement, T> fromJson, Function<T, JsonElement> toJson) {
            this.name = name;
            this.defaultValue = defaultValue;
            this.fromJson = fromJson;
            this.toJson = toJson;
            this.current = defaultValue;
        }

        public String name() {
            return this.name;
        }

        public T defaultValue() {
            return this.defaultValue;
        }

        public T get() {
            return this.current;
        }

        public void set(Object newValue) {
            this.current = (T) newValue;
        }

        private void write(JsonObject object, boolean current) {
            object.add(name, toJson.apply(current ? this.current : defaultValue));
        }

        private T read(JsonObject object) {
            return fromJson.apply(object.get(name));
        }

        @Override
        public boolean equals(Object obj) {
            // Equality looks at name and default only; the current setting plays no part.
            return obj instanceof Value<?> value && (value.name.equals(this.name) && value.defaultValue.equals(this.defaultValue));
        }

        /**
         * Keeps a raw value alongside its bounds and a limiting function, and value() applies that
         * function on every call. With Math::clamp the result stays within min and max inclusive,
         * so 0 with bounds 1 and 10 gives 1.
         */
        public record Range<T extends Number>(T value, T min, T max, Check<T> check) {
            public T value() {
                return check.check(value, min, max);
            }

            public interface Check<T extends Number> {
                T check(T value, T min, T max);
            }
        }
    }
}
