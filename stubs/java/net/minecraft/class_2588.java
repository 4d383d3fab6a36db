// Stand-in for Minecraft's TranslatableContents.
package net.minecraft;

public record class_2588(String method_11022) {
    public String toString() { return method_11022; }
}
