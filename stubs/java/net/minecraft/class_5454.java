// Stand-in for Minecraft's TeleportTransition.
package net.minecraft;

import java.util.Set;

public record class_5454(class_3218 comp_2820, class_243 position, class_243 deltaMovement, float yRot, float xRot,
        boolean missingRespawnBlock, boolean asPassenger, Set<?> relatives, class_9823 postTransition) {
    public static final class_9823 field_52245 = entity -> { };

    /**
     * Takes any Object here, not an Entity.
     */
    public interface class_9823 { void onTransition(Object entity); }
}
