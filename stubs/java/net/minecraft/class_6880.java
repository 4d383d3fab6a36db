// Stand-in for Minecraft's Holder.
package net.minecraft;

public record class_6880<T>(String method_55840) {
}
