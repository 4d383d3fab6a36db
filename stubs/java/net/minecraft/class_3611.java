// Stand-in for Minecraft's Fluid.
package net.minecraft;

public record class_3611(String id) {
    public static final class_3611 EMPTY = new class_3611("minecraft:empty");
}
