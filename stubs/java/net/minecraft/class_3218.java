// Stand-in for Minecraft's ServerLevel: blocks in a map (unset is air), all plains.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3218 {
    private final Map<class_2338, class_2248> blocks = new HashMap<>();
    private final class_5819 random = new class_5819();
    private final class_5321<class_1937> dimension;
    private final int minY, maxY;
    private final boolean hasCeiling;
    private final int spawnHeight;
    private class_5217.class_12064 respawnData;
    public boolean brightOutside;

    public class_3218(class_5321<class_1937> dimension, int minY, int maxY, boolean hasCeiling, int spawnHeight) {
        this.dimension = dimension;
        this.minY = minY;
        this.maxY = maxY;
        this.hasCeiling = hasCeiling;
        this.spawnHeight = spawnHeight;
        this.respawnData = new class_5217.class_12064(dimension, new class_2338(0, spawnHeight, 0), 0, 0);
    }

    public class_5321<class_1937> method_27983() { return dimension; }
    public int method_31607() { return minY; }
    public int method_31600() { return maxY; }
    public class_2874 method_8597() { return new class_2874(hasCeiling); }
    public class_3215 method_14178() { return new class_3215(new class_2794(spawnHeight)); }
    public class_2791 method_8497(int chunkX, int chunkZ) { return new class_2791(this, chunkX, chunkZ); }
    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2248.AIR).method_9564(); }
    public class_5819 method_8409() { return random; }
    public class_5217.class_12064 method_74854() { return respawnData; }
    public void setRespawnData(class_5217.class_12064 respawnData) { this.respawnData = respawnData; }

    /**
     * Every position is plains here, so only a denied plains could reject a biome.
     */
    public class_6880<class_1959> method_23753(class_2338 pos) { return new class_6880<>("minecraft:plains"); }

    /**
     * Unlike Minecraft, this checks only block heights, as boxes rising from each block's floor;
     * entities and the entity argument are ignored.
     */
    public boolean method_8587(Object entity, class_238 box) {
        for (int x = (int) Math.floor(box.minX()); x < box.maxX(); x++) {
            for (int y = (int) Math.floor(box.minY()); y < box.maxY(); y++) {
                for (int z = (int) Math.floor(box.minZ()); z < box.maxZ(); z++) {
                    double height = method_8320(new class_2338(x, y, z)).method_26204().height();
                    if (height > 0 && y + height > box.minY()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public void fill(int x1, int y1, int z1, int x2, int y2, int z2, class_2248 block) {
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {
                    blocks.put(new class_2338(x, y, z), block);
                }
            }
        }
    }
}
