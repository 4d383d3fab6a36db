// Stand-in for Minecraft's Component.
package net.minecraft;

public record class_2561(Object method_10851) {
    /**
     * Literal contents here are a bare String, not Minecraft's contents object.
     */
    public static class_2561 method_43470(String text) { return new class_2561(text); }
    public static class_2561 method_43471(String key) { return new class_2561(new class_2588(key)); }
}
