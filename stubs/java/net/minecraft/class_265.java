// Stand-in for Minecraft's VoxelShape: a height from a block's floor (0 empty, 0.5 a slab, 1 full).
package net.minecraft;

public record class_265(double height) {
    public boolean method_1110() { return height == 0; }
}
