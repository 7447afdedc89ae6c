/*
 * Client entry point: it registers the key mapping and the debug screen entry, loads the config,
 * and wires up two ways to open the settings screen. A tick handler opens the screen once for each
 * queued press of the key. A screen-init hook adds a 50 by 20 button at the top-right corner of
 * the title and pause screens while show_button is on. Both routes pass in the screen they
 * replace, so closing returns to it.
 */
package com.zentelor;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.debug.DebugScreenEntries;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.resources.Identifier;

public class Threads implements ClientModInitializer {
    public static final String MOD_ID = "threads";
    public static final KeyMapping OPEN_CONFIG = new KeyMapping("key.threads.open_config", 63, KeyMapping.Category.MISC);
    /**
     * Created at class load; its constructor registers the join and disconnect handlers that apply
     * and reset priorities.
     */
    private static final ThreadsManager MANAGER = new ThreadsManager();

    @Override
    public void onInitializeClient() {
        KeyMappingHelper.registerKeyMapping(OPEN_CONFIG);
        DebugScreenEntries.register(Identifier.fromNamespaceAndPath(MOD_ID, "threads"), new ThreadPriorityDebugScreenEntry());
        Config.init();

        ClientTickEvents.END_CLIENT_TICK.register((client) -> {
            while (OPEN_CONFIG.consumeClick()) client.gui.setScreen(new ThreadsScreen(MANAGER, client.gui.screen()));
        });

        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (Config.SHOW_BUTTON.get() && (screen instanceof TitleScreen || screen instanceof PauseScreen)) {
                Screens.getWidgets(screen).add(Button.builder(ThreadsScreen.TITLE, (b) -> client.gui.setScreen(new ThreadsScreen(MANAGER, screen))).bounds(scaledWidth - 50 - 1, 1, 50, 20).build());
            }
        });
    }
}
