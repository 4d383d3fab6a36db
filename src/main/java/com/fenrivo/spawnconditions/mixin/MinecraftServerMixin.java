/*
 * Wraps the call in MinecraftServer's method_27901 that asks the sampler for a world spawn
 * candidate, hands that method's level argument to WorldSpawnPicker.pick, and returns its position
 * in place of the sampled one.
 */
package com.fenrivo.spawnconditions.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.fenrivo.spawnconditions.core.WorldSpawnPicker;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_6544;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(MinecraftServer.class)
public class MinecraftServerMixin {

    /**
     * Replace the sampled world spawn candidate with the mod's pick. When
     * {@code pick} returns null the vanilla candidate is kept.
     */
    @WrapOperation(
            method = "method_27901",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_6544$class_6552;method_39165()Lnet/minecraft/class_2338;")
    )
    private static class_2338 spawnconditions$randomiseWorldSpawn(class_6544.class_6552 sampler, Operation<class_2338> original, @Local(argsOnly = true) class_3218 level) {
        // The mod's pick is tried first, so the vanilla sampler runs only when the pick yields
        // null, not on every call.
        class_2338 randomised = WorldSpawnPicker.pick(level);
        return randomised != null ? randomised : original.call(sampler);
    }
}
