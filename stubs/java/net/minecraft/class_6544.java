// Stand-in for Minecraft's Climate: the sampler's spawn guess is the origin.
package net.minecraft;

public class class_6544 {
    public static class class_6552 {
        public class_2338 method_39165() { return new class_2338(0, 0, 0); }
    }
}
