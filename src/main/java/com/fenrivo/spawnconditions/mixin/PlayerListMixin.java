package com.fenrivo.spawnconditions.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.fenrivo.spawnconditions.core.DimensionRespawn;

import java.util.Set;

import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5454;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_3324.class)
public class PlayerListMixin {

    /**
     * Keep a death respawn in the death dimension when configured. If the
     * player has a spawn point there, the vanilla result is kept as long as
     * it lands in that dimension; otherwise the player is sent to the
     * dimension's default spawn.
     */
    @WrapOperation(
            method = "method_14556",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3222;method_60590(ZLnet/minecraft/class_5454$class_9823;)Lnet/minecraft/class_5454;")
    )
    private class_5454 spawnconditions$respawnInDeathDimension(class_3222 player, boolean useCharge, class_5454.class_9823 cause, Operation<class_5454> original) {
        class_3218 target = DimensionRespawn.deathLevel(player, !useCharge);
        if (target == null) {
            return original.call(player, useCharge, cause);
        }

        // With a spawn point in the target dimension, vanilla still resolves it, keeping its usual
        // handling of that spawn point.
        if (DimensionRespawn.hasSpawnIn(player, target)) {
            class_5454 result = original.call(player, useCharge, cause);
            // Keep vanilla's result only if it already lands in the target level.
            return result.comp_2820() == target ? result : spawnconditions$spawnIn(target, player, true, cause);
        }
        // No spawn point in the target: default spawn without the missing-respawn-block flag.
        return spawnconditions$spawnIn(target, player, false, cause);
    }

    /** A transition to the target level's default spawn, adjusted for the player. */
    private static class_5454 spawnconditions$spawnIn(class_3218 level, class_3222 player, boolean missingRespawnBlock, class_5454.class_9823 reason) {
        // Position, yaw and pitch all come from the level's default spawn.
        var defaultSpawn = level.method_74854();
        return new class_5454(
                level,
                player.method_14245(level, defaultSpawn.method_74897()).method_61082(),
                class_243.field_1353,
                defaultSpawn.comp_4916(),
                defaultSpawn.comp_4917(),
                missingRespawnBlock,
                false,
                Set.of(),
                reason
        );
    }
}
