// Stand-in for Minecraft's PlayerSpawnFinder: finds a free spot around a spawn, at once.
package net.minecraft;

import java.util.Optional;
import java.util.function.Supplier;

public class class_5322 {
    private static final int SIDE = 21;
    private final class_3218 field_61086;
    private final class_2338 spawn;
    private class_243 found;

    private class_5322(class_3218 level, class_2338 spawn) {
        this.field_61086 = level;
        this.spawn = spawn;
        method_72255();
    }

    /**
     * Returns the spot directly; the game's finder hands back a CompletableFuture instead.
     */
    public static class_243 method_72259(class_3218 level, class_2338 spawn) { return new class_5322(level, spawn).found; }

    void method_72255() {
        for (int i = 0; i < SIDE * SIDE; i++) {
            int x = spawn.x + i % SIDE - SIDE / 2;
            int z = spawn.z + i / SIDE - SIDE / 2;
            method_72258(x, z, i, () -> Optional.ofNullable(method_29194(field_61086, x, z))
                    .filter(pos -> field_61086.method_8320(pos).method_26227().method_15769()
                            && field_61086.method_8587(null, class_1299.field_6097.method_18386().method_30757(pos.method_61082())))
                    .map(class_243::method_24955));
        }
        method_72258(spawn.x, spawn.z, SIDE * SIDE, () -> Optional.of(class_243.method_24955(spawn)));
    }

    /**
     * Ignores x, z and index and runs the candidate at once, rather than after loading its chunk.
     */
    void method_72258(int x, int z, int index, Supplier<Optional<class_243>> candidate) {
        if (found == null) {
            found = candidate.get().orElse(null);
        }
    }

    public static class_2338 method_29194(class_3218 level, int x, int z) {
        int y = level.method_8497(class_4076.method_18675(x), class_4076.method_18675(z)).method_12005(class_2902.class_2903.field_13197, x & 15, z & 15);
        boolean liquid = !level.method_8320(new class_2338(x, y - 1, z)).method_26227().method_15769();
        return y <= level.method_31607() || liquid ? null : new class_2338(x, y, z);
    }
}
