// Stand-in for Minecraft's ChunkAccess.
package net.minecraft;

public record class_2791(class_3218 level, int x, int z) {
    /**
     * Ignores the heightmap type: the top block with any height, or any fluid, counts, and the
     * position one above it is returned.
     */
    public int method_12005(class_2902.class_2903 type, int localX, int localZ) {
        for (int y = level.method_31600(); y >= level.method_31607(); y--) {
            var state = level.method_8320(new class_2338(x * 16 + localX, y, z * 16 + localZ));
            if (state.method_26204().height() > 0 || !state.method_26227().method_15769()) {
                return y + 1;
            }
        }
        return level.method_31607();
    }
}
