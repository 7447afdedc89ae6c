// Stand-in for Minecraft's launcher and game loop, with Fabric Loader's part: loads every mod whose
// fabric.mod.json is on the classpath, opens the title screen, then reads one typed command a line
// and runs one client tick after each.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.debug.DebugScreenEntries;
import net.minecraft.client.gui.components.debug.DebugScreenEntry;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;

public class Main {
    private static final String USAGE = "Commands: screen | click X Y [BUTTON] | type TEXT | key CODE | esc | join | leave | f3 | quit";
    private static final Minecraft MINECRAFT = new Minecraft();
    private static int mouseX;
    private static int mouseY;
    private static Thread server;

    public static void main(String[] args) throws Exception {
        // Only a lone --gameDir pair is read, and any other arguments leave the game directory at
        // the working directory, unlike Minecraft's launcher, which reads many options.
        new FabricLoader(Path.of(args.length == 2 && args[0].equals("--gameDir") ? args[1] : "."));
        Thread.currentThread().setName("Render thread");
        startThread("Sound engine");
        loadMods();
        MINECRAFT.gui.setScreen(null);
        System.out.println("Screen: " + MINECRAFT.gui.screen().getTitle().getString());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.equals("quit");) {
            Screen screen = MINECRAFT.gui.screen();
            try {
                run(line, screen);
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                System.out.println(USAGE);
            }
            // One end tick follows each command and START_CLIENT_TICK is never fired, whereas the
            // game ticks twenty times a second and fires both.
            for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) listener.onEndTick(MINECRAFT);
            Screen now = MINECRAFT.gui.screen();
            if (now != screen) System.out.println("Screen: " + (now == null ? "none" : now.getTitle().getString()));
        }
        System.exit(0);
    }

    private static void loadMods() throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            JsonObject mod = readJson(url);
            // Only en_us is loaded, straight from the classpath, whatever language the game would
            // have chosen.
            URL lang = loader.getResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (lang != null) readJson(lang).entrySet().forEach((e) -> Component.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
            // Only client entrypoints run here; Fabric Loader also calls each mod's main
            // entrypoints first and checks dependencies, which this stub skips.
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
    }

    private static JsonObject readJson(URL url) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** A thread of the game that lives until it is interrupted. */
    private static Thread startThread(String name) {
        Thread thread = new Thread(() -> {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                // The thread ends.
            }
        }, name);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    private static void run(String line, Screen screen) throws InterruptedException {
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "screen" -> printScreen(screen);
            case "click" -> {
                mouseX = Integer.parseInt(words[1]);
                mouseY = Integer.parseInt(words[2]);
                int button = words.length > 3 ? Integer.parseInt(words[3]) : 0;
                if (screen == null) return;
                // Moving the pointer redraws the screen, which sets what is hovered.
                screen.extractRenderState(new GuiGraphicsExtractor(), mouseX, mouseY, 0);
                screen.mouseClicked(new MouseButtonEvent(mouseX, mouseY, button), false);
            }
            case "type" -> {
                String text = line.substring(line.indexOf("type ") + 5);
                if (screen != null) for (AbstractWidget widget : screen.renderables) if (widget.isFocused()) text.chars().forEach((c) -> widget.charTyped((char) c));
            }
            case "key" -> KeyMapping.click(Integer.parseInt(words[1]));
            case "esc" -> {
                if (screen != null) screen.onClose();
                else if (MINECRAFT.level != null) MINECRAFT.gui.setScreen(new PauseScreen());
            }
            case "join" -> {
                if (MINECRAFT.level != null) return;
                server = startThread("Server thread");
                MINECRAFT.level = new Level();
                MINECRAFT.gui.setScreen(null);
                // The handler and packet sender are passed as null here, where Fabric gives
                // listeners the live ones.
                for (ClientPlayConnectionEvents.Join listener : ClientPlayConnectionEvents.JOIN.listeners()) listener.onPlayReady(null, null, MINECRAFT);
            }
            case "leave" -> {
                if (MINECRAFT.level == null) return;
                for (ClientPlayConnectionEvents.Disconnect listener : ClientPlayConnectionEvents.DISCONNECT.listeners()) listener.onPlayDisconnect(null, MINECRAFT);
                server.interrupt();
                server.join();
                MINECRAFT.level = null;
                MINECRAFT.gui.setScreen(null);
            }
            case "f3" -> {
                Map<Identifier, List<String>> groups = new LinkedHashMap<>();
                for (DebugScreenEntry entry : DebugScreenEntries.ENTRIES.values()) {
                    // Reduced debug info is always taken as off and both chunks are null, where
                    // the game passes its real setting and chunks.
                    if (entry.isAllowed(false)) entry.display((group, text) -> groups.computeIfAbsent(group, (g) -> new ArrayList<>()).add(text), MINECRAFT.level, null, null);
                }
                groups.forEach((group, texts) -> {
                    System.out.println(group);
                    texts.forEach((text) -> System.out.println("  " + text));
                });
            }
            default -> System.out.println(USAGE);
        }
    }

    private static void printScreen(Screen screen) {
        if (screen == null) {
            System.out.println("No screen");
            return;
        }
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, mouseX, mouseY, 0);
        System.out.println("Screen: " + screen.getTitle().getString());
        for (String text : graphics.texts) System.out.println("text " + text);
        for (int i = 0; i < screen.renderables.size(); i++) {
            AbstractWidget w = screen.renderables.get(i);
            String tooltip = w.getTooltip() == null ? "" : " tooltip \"" + w.getTooltip().message().getString() + "\"";
            String value = w.describe().isEmpty() ? "" : " " + w.describe();
            System.out.printf("%d %s %d %d %d %d \"%s\" %s%s%s%s%n", i, w.getClass().getSimpleName(), w.getX(), w.getY(), w.getWidth(), w.getHeight(), w.getMessage().getString(), w.active ? "active" : "inactive", w.isFocused() ? " focused" : "", value, tooltip);
        }
    }
}
