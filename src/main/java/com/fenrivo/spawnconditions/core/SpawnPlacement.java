package com.fenrivo.spawnconditions.core;

import com.fenrivo.spawnconditions.config.SpawnConfig;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_4076;

import org.jetbrains.annotations.Nullable;

/**
 * Locates a safe respawn position in an arbitrary level for a horizontal
 * column of XZ coordinates, and validates candidate blocks against the
 * active {@link SpawnConfig.Placement}.
 */
public final class SpawnPlacement {

    private SpawnPlacement() {}

    /**
     * A safe respawn position for the column (x, z) in the given level, or
     * null if the column allows no valid placement within the configured Y
     * bounds.
     */
    @Nullable
    public static class_2338 findRespawnPos(class_3218 level, int x, int z) {
        var placement = SpawnConfig.placement;
        // Clamp the configured Y range to the level's own limits, e.g. configured minY -100 in a
        // level starting at -64 gives -64.
        int minY = Math.max(level.method_31607(), placement.minY);
        int maxY = Math.min(level.method_31600(), placement.maxY);
        // An empty range (minY above maxY) or a column outside the horizontal bounds allows no
        // placement.
        if (minY > maxY || !placement.withinHorizontalBounds(x, z)) {
            return null;
        }

        // x & 15 and z & 15 below are the column's offset inside this chunk, e.g. x = -17 gives
        // 15.
        class_2791 chunk = level.method_8497(class_4076.method_18675(x), class_4076.method_18675(z));
        // Dimensions with a ceiling use the generator's spawn height; others
        // use the chunk's surface heightmap.
        int topY = level.method_8597().comp_643()
                ? level.method_14178().method_12129().method_12100(level)
                : chunk.method_12005(class_2902.class_2903.field_13197, x & 15, z & 15);
        if (topY < minY) {
            // Surface lies below the allowed range.
            return null;
        }

        // The scan starts one above the surface but never above maxY.
        int startY = Math.min(topY + 1, maxY);
        // A positive maxSearchDepth limits the scan, e.g. startY 80 with depth 16 stops at 64
        // unless minY is higher; zero or negative scans down to minY.
        int endY = placement.maxSearchDepth > 0
                ? Math.max(minY, startY - placement.maxSearchDepth)
                : minY;

        var cursor = new class_2338.class_2339();
        for (int y = startY; y >= endY; y--) {
            var state = level.method_8320(cursor.method_10103(x, y, z));
            class_3610 fluid = state.method_26227();
            // A disallowed fluid either ends the whole column or is skipped; an allowed fluid is
            // passed through unless SURFACE landing places the player in the fluid block itself.
            if (!fluid.method_15769()) {
                if (!placement.fluidAllowed(fluid)) {
                    if (placement.fluidBlocksColumn) {
                        return null;
                    }
                } else if (placement.liquidLanding == SpawnConfig.LiquidLanding.SURFACE) {
                    // A new position is passed rather than the reused mutable cursor, since the
                    // result may be returned.
                    var accepted = accept(level, new class_2338(x, y, z), state, placement);
                    if (accepted != null) {
                        return accepted;
                    }
                }
            } else if (isGround(level, cursor, state, placement)) {
                // Solid ground puts the landing one block above the support.
                var accepted = accept(level, new class_2338(x, y + 1, z), state, placement);
                if (accepted != null) {
                    return accepted;
                }
            }
        }
        return null;
    }

    /** Whether the given non-fluid block supports a player per the ground requirement. */
    private static boolean isGround(class_3218 level, class_2338 pos, class_2680 state, SpawnConfig.Placement placement) {
        return switch (placement.groundRequirement) {
            case ANY_BLOCK -> !state.method_26215();
            case ANY_COLLISION -> !state.method_26220(level, pos).method_1110();
            case FULL_FACE -> class_2248.method_9501(state.method_26220(level, pos), class_2350.field_11036);
        };
    }

    /**
     * Validates the landing position above a support block, returning it on
     * success. Checks the Y bound, the support block, the biome, then
     * headroom.
     */
    @Nullable
    private static class_2338 accept(class_3218 level, class_2338 pos, class_2680 support, SpawnConfig.Placement placement) {
        // The landing can sit one above maxY when the support is at maxY, so it is rechecked here.
        if (pos.method_10264() <= placement.maxY
                && placement.blockAllowed(support)
                && placement.biomeAllowed(level.method_23753(pos))
                && hasHeadroom(level, pos, placement)) {
            return pos;
        }
        return null;
    }

    /**
     * Whether the required number of blocks starting at the landing Y are safe.
     * Fluid in the headroom is allowed only if headroomAllowsFluid is set.
     * Column checks are trimmed at the dimension's build limit.
     */
    private static boolean hasHeadroom(class_3218 level, class_2338 pos, SpawnConfig.Placement placement) {
        // Headroom is trimmed at the build limit, e.g. top 319, landing 319, required 2 checks
        // only Y 319.
        int topExclusive = pos.method_10264()
                + Math.min(placement.requiredHeadroom, level.method_31600() + 1 - pos.method_10264());
        var cursor = new class_2338.class_2339();
        for (int y = pos.method_10264(); y < topExclusive; y++) {
            var state = level.method_8320(cursor.method_10103(pos.method_10263(), y, pos.method_10260()));
            // Any block holding fluid counts as fluid, whatever its collision shape; other blocks
            // block only if they have a collision shape.
            boolean blocked = state.method_26227().method_15769()
                    ? !state.method_26220(level, cursor).method_1110()
                    : !placement.headroomAllowsFluid;
            if (blocked) {
                return false;
            }
        }
        return true;
    }
}
