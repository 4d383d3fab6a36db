// Stand-in for Minecraft's Block: an id, a collision height and a fluid.
package net.minecraft;

public record class_2248(String id, double height, class_3611 fluid) {
    public static final class_2248 AIR = new class_2248("minecraft:air", 0, class_3611.EMPTY);

    public class_2680 method_9564() { return new class_2680(this); }

    public static boolean method_9501(class_265 shape, class_2350 face) { return shape.height() == 1; }
}
