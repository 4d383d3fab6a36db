package com.fenrivo.spawnconditions.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2680;
import net.minecraft.class_3610;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * The mod's configuration, read from a JSON file whose keys are the field
 * names below.
 */
public final class SpawnConfig {

    /** Reads and writes the static fields too, but no final one. */
    private static final Gson GSON = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL).setPrettyPrinting().create();

    /** False leaves every hook vanilla. */
    public static boolean enabled = true;
    public static Respawn respawn = new Respawn();
    public static Placement placement = new Placement();

    /** How a player lands in an allowed fluid: in its top block, or on the floor below it. */
    public enum LiquidLanding { SURFACE, BOTTOM }

    /** What a block must offer to count as ground. */
    public enum GroundRequirement { ANY_BLOCK, ANY_COLLISION, FULL_FACE }

    /** Reads the file, or writes the defaults there when it is missing. Keys left out keep their defaults. */
    public static void load(Path file) {
        enabled = true;
        respawn = new Respawn();
        placement = new Placement();
        try {
            if (Files.exists(file)) {
                GSON.fromJson(Files.readString(file), SpawnConfig.class);
            } else {
                Files.createDirectories(file.toAbsolutePath().getParent());
                Files.writeString(file, GSON.toJson(new SpawnConfig()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static final class Respawn {
        public List<String> keepDeathDimensions = List.of();
        public List<String> blockedSpawnDimensions = List.of();
        public boolean bedSpawnRequiresSleep;
        public String blockedMessage = "You can't set your spawn point in this dimension.";

        public boolean staysIn(class_5321<class_1937> dimension) {
            return keepDeathDimensions.contains(dimension.method_29177().toString());
        }

        public boolean blocksSpawnSetting(class_5321<class_1937> dimension) {
            return blockedSpawnDimensions.contains(dimension.method_29177().toString());
        }

        public String message() {
            return blockedMessage == null ? "" : blockedMessage;
        }
    }

    /** Where a spawn may be placed; bounds are inclusive. */
    public static final class Placement {
        public int minY = -64;
        public int maxY = 320;
        public int minX = -1000;
        public int maxX = 1000;
        public int minZ = -1000;
        public int maxZ = 1000;
        /** How far below the surface to search; 0 searches down to minY. */
        public int maxSearchDepth;
        public int requiredHeadroom = 2;
        public boolean fluidBlocksColumn = true;
        public boolean headroomAllowsFluid;
        public LiquidLanding liquidLanding = LiquidLanding.BOTTOM;
        public GroundRequirement groundRequirement = GroundRequirement.FULL_FACE;
        public List<String> deniedFluids = List.of("minecraft:lava", "minecraft:flowing_lava");
        public List<String> deniedBlocks = List.of();
        public List<String> deniedBiomes = List.of();

        public boolean withinHorizontalBounds(int x, int z) {
            return x >= minX && x <= maxX && z >= minZ && z <= maxZ;
        }

        public boolean fluidAllowed(class_3610 fluid) {
            return !deniedFluids.contains(class_7923.field_41173.method_10221(fluid.method_15772()).toString());
        }

        public boolean blockAllowed(class_2680 state) {
            return !deniedBlocks.contains(class_7923.field_41175.method_10221(state.method_26204()).toString());
        }

        public boolean biomeAllowed(class_6880<class_1959> biome) {
            return !deniedBiomes.contains(biome.method_55840());
        }
    }
}
