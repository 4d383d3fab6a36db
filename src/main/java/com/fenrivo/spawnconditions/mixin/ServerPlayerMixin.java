package com.fenrivo.spawnconditions.mixin;

import com.mojang.datafixers.util.Either;
import com.fenrivo.spawnconditions.config.SpawnConfig;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_3222;
import net.minecraft.class_3902;
import net.minecraft.class_5321;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public class ServerPlayerMixin {

    /**
     * Any translatable message whose key starts with this prefix counts as a bed message.
     */
    private static final String BED_MESSAGE_PREFIX = "block.minecraft.bed.";

    /**
     * Where the current sleep attempt is trying to sleep, captured so a bed
     * spawn can be recognised and deferred.
     */
    @Unique
    private class_2338 spawnconditions$sleepAttemptPos;

    /**
     * A spawn point that is blocked right now but should be set as soon as
     * sleep succeeds.
     */
    @Unique
    private Runnable spawnconditions$deferredSpawn;

    @Inject(method = "method_7269", at = @At("HEAD"))
    private void spawnconditions$beginSleepAttempt(class_2338 pos, CallbackInfoReturnable<Either<class_1657.class_1658, class_3902>> cir) {
        // Starting a new attempt drops any retry left from an earlier one, so a stale spawn is
        // never set.
        this.spawnconditions$sleepAttemptPos = pos;
        this.spawnconditions$deferredSpawn = null;
    }

    /**
     * Successful sleep promotes the deferred spawn point.
     */
    @Inject(method = "method_7269", at = @At("RETURN"))
    private void spawnconditions$setSpawnOnSleep(class_2338 pos, CallbackInfoReturnable<Either<class_1657.class_1658, class_3902>> cir) {
        // Both fields are cleared before the retry runs, so the retried call no longer matches the
        // sleep position and is not deferred again.
        var deferred = this.spawnconditions$deferredSpawn;
        this.spawnconditions$sleepAttemptPos = null;
        this.spawnconditions$deferredSpawn = null;
        // Only a successful sleep result runs the retry; a failed attempt discards it.
        if (deferred != null && cir.getReturnValue().right().isPresent()) {
            deferred.run();
        }
    }

    /**
     * Gate player spawn points by dimension. Allowed dimensions proceed as
     * normal; other dimensions are cancelled before vanilla stores the new
     * spawn. Bed spawns that require sleeping are deferred until sleep
     * succeeds.
     */
    @Inject(method = "method_26284", at = @At("HEAD"), cancellable = true)
    private void spawnconditions$blockPlayerSpawnSetting(class_3222.class_10766 respawnConfig, boolean sendMessage, CallbackInfo ci) {
        // A null respawn configuration passes through untouched.
        if (respawnConfig != null && spawnconditions$blocksSpawnSetting(
                respawnConfig.comp_4913().method_74894(),
                respawnConfig.comp_4913().method_74897(),
                respawnConfig.comp_3686(),
                sendMessage,
                () -> ((class_3222) (Object) this).method_26284(respawnConfig, sendMessage))) {
            ci.cancel();
        }
    }

    private boolean spawnconditions$blocksSpawnSetting(class_5321<class_1937> dimension, class_2338 pos, boolean forced, boolean sendMessage, Runnable retry) {
        // Forced spawn points are never blocked or deferred.
        if (!SpawnConfig.enabled || pos == null || forced) {
            return false;
        }
        var respawn = SpawnConfig.respawn;
        // Deferral comes before the dimension check, so the retried call still faces that check
        // after sleep.
        if (respawn.bedSpawnRequiresSleep && pos.equals(this.spawnconditions$sleepAttemptPos)) {
            this.spawnconditions$deferredSpawn = retry;
            return true;
        }
        if (!respawn.blocksSpawnSetting(dimension)) {
            return false;
        }
        // A blocked spawn point is reported on the action bar if the caller wants messages.
        if (sendMessage) {
            this.spawnconditions$sendBlockedMessage(true);
        }
        return true;
    }

    /**
     * In a dimension that blocks spawn setting, replace vanilla's bed
     * messages with the configured message.
     */
    @Inject(method = "method_7353", at = @At("HEAD"), cancellable = true)
    private void spawnconditions$replaceBedMessage(class_2561 message, boolean actionBar, CallbackInfo ci) {
        // The dimension is that of the player's current level.
        if (SpawnConfig.enabled && SpawnConfig.respawn.blocksSpawnSetting(((class_3222) (Object) this).method_51469().method_27983())) {
            if (message.method_10851() instanceof class_2588 translatable
                    && translatable.method_11022().startsWith(BED_MESSAGE_PREFIX)) {
                ci.cancel();
                // This re-enters this hook; it only stops if the configured text does not itself
                // pass the bed key check.
                this.spawnconditions$sendBlockedMessage(actionBar);
            }
        }
    }

    private void spawnconditions$sendBlockedMessage(boolean actionBar) {
        String message = SpawnConfig.respawn.message();
        // An empty message sends nothing, yet the vanilla bed message stays suppressed.
        if (!message.isEmpty()) {
            ((class_3222) (Object) this).method_7353(class_2561.method_43470(message), actionBar);
        }
    }
}
