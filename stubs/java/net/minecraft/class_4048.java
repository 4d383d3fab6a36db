// Stand-in for Minecraft's EntityDimensions.
package net.minecraft;

public record class_4048(float width, float height) {
    public class_238 method_30757(class_243 pos) {
        double half = width / 2;
        return new class_238(pos.x() - half, pos.y(), pos.z() - half, pos.x() + half, pos.y() + height, pos.z() + half);
    }
}
