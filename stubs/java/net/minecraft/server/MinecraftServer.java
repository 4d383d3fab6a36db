// Stand-in for Minecraft's server.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.*;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> levels = new HashMap<>();

    public MinecraftServer(class_3218... levels) {
        for (class_3218 level : levels) {
            this.levels.put(level.method_27983(), level);
        }
    }

    public class_3218 method_3847(class_5321<class_1937> dimension) { return levels.get(dimension); }
    public class_3218 method_30002() { return levels.get(class_1937.field_25179); }

    public static void method_27901(class_3218 level) {
        class_2338 guess = new class_6544.class_6552().method_39165();
        int x = guess.method_10263() & ~15, z = guess.method_10260() & ~15;
        class_2338 spawn = new class_2338(x + 8, level.method_14178().method_12129().method_12100(level), z + 8);
        // Scans only the guessed chunk's 256 columns, whereas the game spirals outward over nearby
        // chunks.
        for (int i = 0; i < 256; i++) {
            class_2338 found = class_5322.method_29194(level, x + i / 16, z + i % 16);
            if (found != null) {
                spawn = found;
                break;
            }
        }
        level.setRespawnData(new class_5217.class_12064(level.method_27983(), spawn, 0, 0));
    }
}
