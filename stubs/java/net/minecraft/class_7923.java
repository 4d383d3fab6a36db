// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft;

public final class class_7923 {
    /**
     * An unregistered block keeps its own id here, while Minecraft's registry gives the air key.
     */
    public static final class_2378<class_2248> field_41175 = block -> new class_2960(block.id());
    public static final class_2378<class_3611> field_41173 = fluid -> new class_2960(fluid.id());
}
