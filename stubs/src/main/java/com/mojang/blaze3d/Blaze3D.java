// Stand-in for Minecraft: the desktop's file opener, which here only says what it would open.
package com.mojang.blaze3d;

import java.nio.file.Path;

public final class Blaze3D {
    public static void openPath(Path path) {
        System.out.println("Opening " + path);
    }
}
