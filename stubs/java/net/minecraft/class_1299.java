// Stand-in for Minecraft's EntityType.
package net.minecraft;

public record class_1299(class_4048 method_18386) {
    public static final class_1299 field_6097 = new class_1299(new class_4048(0.6F, 1.8F));
}
