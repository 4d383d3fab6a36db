package com.fenrivo.spawnconditions.core;

import com.fenrivo.spawnconditions.config.SpawnConfig;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

/**
 * Picks a new world's spawn at random inside the horizontal bounds.
 */
public final class WorldSpawnPicker {

    /** Random columns tried before the vanilla candidate is kept. */
    private static final int TRIES = 64;

    private WorldSpawnPicker() {}

    /** The first accepted position, or null when disabled or none is found. */
    @Nullable
    public static class_2338 pick(class_3218 level) {
        if (!SpawnConfig.enabled) {
            return null;
        }
        var placement = SpawnConfig.placement;
        var random = level.method_8409();
        for (int i = 0; i < TRIES; i++) {
            int x = placement.minX + random.method_43048(placement.maxX - placement.minX + 1);
            int z = placement.minZ + random.method_43048(placement.maxZ - placement.minZ + 1);
            class_2338 pos = SpawnPlacement.findRespawnPos(level, x, z);
            if (pos != null) {
                return pos;
            }
        }
        return null;
    }
}
