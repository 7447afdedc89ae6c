package com.zentelor;

import java.util.Optional;

import org.jspecify.annotations.Nullable;

/**
 * Each constant finds its live thread by an exact, case-sensitive name match.
 */
public enum ThreadList {
    RENDER("Render thread", 5, 10),
    SERVER("Server thread", 5, 8),
    SOUND_ENGINE("Sound engine", 5, 5);

    private final String name;
    private final int defaultPriority;
    private @Nullable Thread thread;

    /**
     * The core count is read once when the enum initializes. More than four cores selects
     * highCorePriority.
     */
    ThreadList(String name, int lowCorePriority, int highCorePriority) {
        this.name = name;
        // Machines with more than four cores get the higher default priority
        if (Runtime.getRuntime().availableProcessors() > 4) defaultPriority = highCorePriority;
        else defaultPriority = lowCorePriority;

    }

    public String getName() {
        return this.name;
    }

    public int defaultPriority() {
        return defaultPriority;
    }

    public Optional<Thread> thread() {
        // A found thread is cached while it lives. Until then, and once it has died, every call
        // scans all live threads.
        if (thread == null || !thread.isAlive()) thread = Thread.getAllStackTraces().keySet().stream().filter((v) -> v.getName().equals(name)).findFirst().orElse(null);
        return Optional.ofNullable(thread);
    }
}
