package com.fenrivo.spawnconditions.core;

import com.fenrivo.spawnconditions.config.SpawnConfig;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/**
 * Enforces the dimension respawn policy: keeps death respawns in the death
 * dimension when configured, and tells whether the player already has a
 * spawn point recorded there.
 */
public final class DimensionRespawn {

    private DimensionRespawn() {}

    /**
     * The level a dying player should respawn in, or null to leave the
     * respawn untouched: null when the mod is disabled, when keepInventory
     * is set, or when the configuration does not keep respawns in the
     * death dimension.
     */
    @Nullable
    public static class_3218 deathLevel(class_3222 player, boolean keepInventory) {
        // Checked before reading the player's level, so a disabled mod or keepInventory never
        // alters the respawn.
        if (keepInventory || !SpawnConfig.enabled) {
            return null;
        }
        class_3218 current = player.method_51469();
        // The policy is decided per death dimension; a dimension not kept yields null and vanilla
        // handles the respawn.
        if (SpawnConfig.respawn.staysIn(current.method_27983())) {
            return current;
        }
        return null;
    }

    /**
     * Whether the player has a personal spawn point recorded in the target
     * dimension.
     */
    public static boolean hasSpawnIn(class_3222 player, class_3218 level) {
        var respawn = player.method_67564();
        // A player with no recorded spawn point gives false.
        return respawn != null && respawn.comp_4913().method_74894() == level.method_27983();
    }
}
