// Stand-in for Minecraft's Vec3.
package net.minecraft;

public record class_243(double x, double y, double z) {
    public static final class_243 field_1353 = new class_243(0, 0, 0);

    public static class_243 method_24955(class_2338 pos) { return new class_243(pos.x + 0.5, pos.y, pos.z + 0.5); }
}
