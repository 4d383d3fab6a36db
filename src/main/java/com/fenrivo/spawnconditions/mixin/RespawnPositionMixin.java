/*
 * Hands respawn position choice to SpawnPlacement.findRespawnPos while SpawnConfig.enabled is set,
 * and leaves the mixed-in code's own behaviour in place otherwise. Two hooks share that flag. One
 * swaps the candidate supplier passed to method_72258 inside method_72255. The other cuts
 * method_29194 short at its head. Both read the flag again on each invocation.
 */
package com.fenrivo.spawnconditions.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.fenrivo.spawnconditions.config.SpawnConfig;
import com.fenrivo.spawnconditions.core.SpawnPlacement;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.class_1299;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5322;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5322.class)
public class RespawnPositionMixin {

    /**
     * Shadowed target field, used as the level for findRespawnPos and for the fit check.
     */
    @Shadow @Final private class_3218 field_61086;

    /**
     * ordinal = 0 wraps only the first matching method_72258 call in method_72255; any later calls
     * run unwrapped.
     */
    @WrapOperation(
        method = "method_72255",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_5322;method_72258(IIILjava/util/function/Supplier;)V",
            ordinal = 0
        )
    )
    private void spawnconditions$letPlacementJudgeFluids(
            class_5322 finder, int x, int z, int index, Supplier<Optional<class_243>> candidate, Operation<Void> original
    ) {
        // The lambda defers findRespawnPos until the supplier is read, and Optional.ofNullable
        // turns a null result into an empty Optional.
        if (SpawnConfig.enabled) {
            // Use the configured placement, keeping only positions where a player's bounding box fits
            candidate = () -> Optional.ofNullable(SpawnPlacement.findRespawnPos(field_61086, x, z))
                .filter(pos -> this.field_61086.method_8587(
                    null, class_1299.field_6097.method_18386().method_30757(pos.method_61082())
                )).map(class_243::method_24955);
        }
        // Runs in both branches, so the wrapped call always happens, with either the original or
        // the replacement supplier.
        original.call(finder, x, z, index, candidate);
    }

    @Inject(
        method = "method_29194",
        at = @At("HEAD"),
        cancellable = true
    )
    private static void spawnconditions$applySpawnConditions(
        class_3218 level,
        int x,
        int z,
        CallbackInfoReturnable<class_2338> cir
    ) {
        if (!SpawnConfig.enabled) return;
        // On this cancellable hook, setting the return value skips the method body, so the
        // findRespawnPos result, null included, is returned as is.
        cir.setReturnValue(SpawnPlacement.findRespawnPos(level, x, z));
    }
}
