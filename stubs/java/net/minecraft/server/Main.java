// Stand-in for Minecraft's dedicated server, as the example: a world spawn, a bed in the nether, a death there.
package net.minecraft.server;

import net.minecraft.*;

public class Main {
    /**
     * Builds a fixed demo scene instead of starting a real server.
     */
    public static void main(String[] args) {
        var stone = new class_2248("minecraft:stone", 1, class_3611.EMPTY);
        var overworld = new class_3218(class_1937.field_25179, -64, 319, false, 64);
        var nether = new class_3218(class_1937.field_25180, 0, 127, true, 64);
        overworld.fill(-48, 62, -48, 48, 62, 48, stone);
        nether.fill(-16, 40, -16, 16, 40, 16, stone);
        nether.fill(0, 41, 0, 0, 41, 0, new class_2248("minecraft:red_bed", 0.5625, class_3611.EMPTY));
        var player = new class_3222(new MinecraftServer(overworld, nether), nether);
        MinecraftServer.method_27901(overworld);
        System.out.println("world spawn: " + overworld.method_74854().method_74897());
        System.out.println("slept: " + player.method_7269(new class_2338(0, 41, 0)).right().isPresent());
        new class_3324().method_14556(player, false);
        System.out.println("shown: " + player.shown + "\nrespawned: " + player.level.method_27983().method_29177() + " " + player.pos);
    }
}
