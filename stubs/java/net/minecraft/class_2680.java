// Stand-in for Minecraft's BlockState.
package net.minecraft;

public record class_2680(class_2248 method_26204) {
    public class_3610 method_26227() { return new class_3610(method_26204.fluid()); }
    public boolean method_26215() { return method_26204 == class_2248.AIR; }
    /**
     * Ignores level and pos; the shape comes from the block's height alone.
     */
    public class_265 method_26220(class_3218 level, class_2338 pos) { return new class_265(method_26204.height()); }
}
