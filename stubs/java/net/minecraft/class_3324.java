// Stand-in for Minecraft's PlayerList.
package net.minecraft;

public class class_3324 {
    /**
     * Moves the same player object, while Minecraft's PlayerList.respawn builds a new player.
     */
    public class_3222 method_14556(class_3222 player, boolean keepInventory) {
        class_5454 transition = player.method_60590(!keepInventory, class_5454.field_52245);
        player.level = transition.comp_2820();
        player.pos = transition.position();
        return player;
    }
}
