// Stand-in for Minecraft's ServerPlayer.
package net.minecraft;

import com.mojang.datafixers.util.Either;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import net.minecraft.server.MinecraftServer;

public class class_3222 {
    private final MinecraftServer server;
    private class_10766 respawnConfig;
    public class_3218 level;
    public class_243 pos = class_243.field_1353;
    public final List<String> shown = new ArrayList<>();

    public class_3222(MinecraftServer server, class_3218 level) { this.server = server; this.level = level; }

    public class_3218 method_51469() { return level; }
    public class_10766 method_67564() { return respawnConfig; }

    public class_2338 method_14245(class_3218 level, class_2338 pos) {
        class_243 spot = class_5322.method_72259(level, pos);
        return new class_2338((int) Math.floor(spot.x()), (int) spot.y(), (int) Math.floor(spot.z()));
    }

    public class_5454 method_60590(boolean useCharge, class_5454.class_9823 postTransition) {
        var data = respawnConfig == null ? null : respawnConfig.comp_4913();
        class_3218 spawnLevel = data == null ? null : server.method_3847(data.method_74894());
        // Any block other than air at the saved spot counts as a bed, and useCharge is ignored;
        // Minecraft checks the block kind and uses respawn anchor charges.
        if (spawnLevel != null && !spawnLevel.method_8320(data.method_74897()).method_26215()) {
            return new class_5454(spawnLevel, data.method_74897().method_61082(), class_243.field_1353,
                    data.comp_4916(), data.comp_4917(), false, false, Set.of(), postTransition);
        }
        class_3218 overworld = server.method_30002();
        var spawn = overworld.method_74854();
        return new class_5454(overworld, method_14245(overworld, spawn.method_74897()).method_61082(), class_243.field_1353,
                spawn.comp_4916(), spawn.comp_4917(), data != null, false, Set.of(), postTransition);
    }

    public Either<class_1657.class_1658, class_3902> method_7269(class_2338 bed) {
        method_26284(new class_10766(new class_5217.class_12064(level.method_27983(), bed, 0, 0), false), true);
        return level.brightOutside ? Either.left(class_1657.class_1658.NOT_POSSIBLE_NOW) : Either.right(class_3902.field_17274);
    }

    public void method_26284(class_10766 respawnConfig, boolean sendMessage) {
        this.respawnConfig = respawnConfig;
        if (sendMessage) {
            method_7353(class_2561.method_43471("block.minecraft.set_spawn"), false);
        }
    }

    /**
     * Records the text into shown instead of sending it to a client.
     */
    public void method_7353(class_2561 message, boolean actionBar) { shown.add((actionBar ? "[action bar] " : "") + message.method_10851()); }

    public record class_10766(class_5217.class_12064 comp_4913, boolean comp_3686) {
    }
}
