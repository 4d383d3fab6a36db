// Stand-in for Minecraft's ChunkGenerator.
package net.minecraft;

public record class_2794(int spawnHeight) {
    public int method_12100(class_3218 level) { return spawnHeight; }
}
