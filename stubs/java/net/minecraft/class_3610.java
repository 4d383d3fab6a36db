// Stand-in for Minecraft's FluidState.
package net.minecraft;

public record class_3610(class_3611 method_15772) {
    public boolean method_15769() { return method_15772 == class_3611.EMPTY; }
}
