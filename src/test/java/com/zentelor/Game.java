/*
 * Runs net.minecraft.client.main.Main in a child JVM on one game folder, feeds it commands and
 * returns its output; writeConfig and readConfig reach config/threads.json in that folder, so
 * tests write before play and read after.
 */
package com.zentelor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/**
 * Starts the stand-in game with the mod in its own JVM, as the README's start command does, types
 * the commands and returns what it printed.
 */
final class Game {
    private Game() {}

    static String play(Path gameDir, String... commands) throws IOException, InterruptedException {
        Path output = gameDir.resolve("output.txt");
        // Stdout and stderr both land in output.txt, read only once the process is gone.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main", "--gameDir", gameDir.toString()).redirectErrorStream(true).redirectOutput(output.toFile()).start();
        try (OutputStream in = process.getOutputStream()) {
            // One command per line, with quit always appended last.
            in.write((String.join("\n", commands) + "\nquit\n").getBytes());
        }
        // A hang is killed after 30 seconds and then fails the assertion.
        boolean ended = process.waitFor(30, TimeUnit.SECONDS);
        process.destroyForcibly();
        assertTrue(ended, "the game hangs");
        return Files.readString(output);
    }

    static void writeConfig(Path gameDir, String json) throws IOException {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/threads.json"), json);
    }

    static String readConfig(Path gameDir) throws IOException {
        return Files.readString(gameDir.resolve("config/threads.json"));
    }
}
