/*
 * Mixes an empty interface into class_3222 and adds no methods or fields.
 */
package com.fenrivo.spawnconditions.mixin;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_3222.class)
public interface ServerPlayerAccessor {
}
