/*
 * Applies the configured priorities to live threads when the client joins a world, and puts the
 * three named threads back to their defaults on disconnect. Named threads are found through
 * ThreadList. Every other live thread, apart from those three and any blacklisted names, gets the
 * every_other_thread priority when that value is 1 or more. Each change is logged while debug is
 * on.
 */
package com.zentelor;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ThreadsManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(ThreadsManager.class);

    public ThreadsManager() {
        ClientPlayConnectionEvents.JOIN.register((_handler, _sender, _client) -> apply());
        ClientPlayConnectionEvents.DISCONNECT.register((_handler, _client) -> reset());
    }

    private void apply() {
        setPriority(ThreadList.RENDER, Config.RENDER_THREAD.get().value());
        setPriority(ThreadList.SERVER, Config.SERVER_THREAD.get().value());
        setPriority(ThreadList.SOUND_ENGINE, Config.SOUND_ENGINE.get().value());
        applyForEveryThread(Config.EVERY_OTHER_THREAD.get().value());
    }

    private void reset() {
        // Only the named threads are reset; other threads keep the priority that apply gave them.
        for (ThreadList thread : ThreadList.values()) setPriority(thread, thread.defaultPriority());
    }

    public void reload() {
        // Re-reads the file before applying, so edited values must be pushed to disk first.
        Config.init();
        apply();
    }

    private void setPriority(ThreadList thread, int priority) {
        thread.thread().ifPresent((t) -> {
            int oldPriority = t.getPriority();
            t.setPriority(priority);
            if (Config.DEBUG.get()) LOGGER.info("Changed priority from {} to {} for {}.", oldPriority, priority, t.getName());
        });
    }

    private void applyForEveryThread(int priority) {
        if (priority < 1) return;
        List<String> list = new ArrayList<>(ThreadList.values().length);
        list.add(ThreadList.RENDER.getName());
        list.add(ThreadList.SERVER.getName());
        list.add(ThreadList.SOUND_ENGINE.getName());
        // Threads are skipped on an exact, case-sensitive match of their name against the three
        // named threads and the blacklist.
        list.addAll(Config.THREAD_BLACKLIST.get());
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!list.contains(thread.getName())) {
                int oldPriority = thread.getPriority();
                thread.setPriority(priority);
                if (Config.DEBUG.get()) LOGGER.info("Changed priority from {} to {} for {}.", oldPriority, priority, thread.getName());
            }
        }
    }
}
