// Stand-in for Minecraft's LevelData.
package net.minecraft;

public interface class_5217 {
    record class_12064(class_5321<class_1937> method_74894, class_2338 method_74897, float comp_4916, float comp_4917) {
    }
}
