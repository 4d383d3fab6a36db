/*
 * Drives the mod through the stubbed game classes. Each test edits the static config that start
 * loads, places blocks in levels that JUnit builds fresh for each test, then checks the position
 * or state a host method or SpawnPlacement returns. Positions are compared either as class_2338
 * text "x y z" or as class_243 values centred on .5, and the text "null" means no spot was found.
 */
package com.fenrivo.spawnconditions;

import static org.junit.jupiter.api.Assertions.*;

import com.fenrivo.spawnconditions.config.SpawnConfig;
import com.fenrivo.spawnconditions.core.SpawnPlacement;
import com.fenrivo.spawnconditions.fabric.SpawnConditionsFabric;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each job from the host's method that starts it, then SpawnPlacement's rules. */
class JobsTest {
    /**
     * This path is relative to the working directory, as is the stub FabricLoader's config folder,
     * so start can delete the file and onInitialize writes it again.
     */
    static final Path CONFIG = Path.of("config/spawnconditions.json");
    static final class_2248 STONE = new class_2248("minecraft:stone", 1, class_3611.EMPTY);
    static final class_2248 SLAB = new class_2248("minecraft:stone_slab", 0.5, class_3611.EMPTY);
    static final class_2248 WATER = new class_2248("minecraft:water", 0, new class_3611("minecraft:water"));
    /**
     * Overworld gets the stone floor in start; nether gets one stone block.
     */
    final class_3218 overworld = new class_3218(class_1937.field_25179, -64, 319, false, 64);
    final class_3218 nether = new class_3218(class_1937.field_25180, 0, 127, true, 64);
    /**
     * The empty level starts with no blocks, so tests that use it see only the blocks they place.
     */
    final class_3218 empty = new class_3218(class_1937.field_25179, -64, 319, false, 64);
    /**
     * The player starts in the nether, and tests set level again before respawning because a
     * respawn replaces it.
     */
    final class_3222 player = new class_3222(new MinecraftServer(overworld, nether), nether);
    SpawnConfig.Placement placement;
    SpawnConfig.Respawn respawn;

    static void put(class_3218 level, int x, int y, int z, class_2248 block) {
        level.fill(x, y, z, x, y, z, block);
    }

    String landing() {
        return String.valueOf(SpawnPlacement.findRespawnPos(empty, 0, 0));
    }

    void respawn(boolean keepInventory) {
        new class_3324().method_14556(player, keepInventory);
    }

    @BeforeEach
    void start() throws Exception {
        // Deleting the file first makes onInitialize write and load the defaults, so no test sees
        // another test's file or edits.
        Files.deleteIfExists(CONFIG);
        new SpawnConditionsFabric().onInitialize();
        // These are taken after loading because load replaces both objects, so edits go to the
        // ones SpawnConfig holds now.
        placement = SpawnConfig.placement;
        respawn = SpawnConfig.respawn;
        // The floor covers x and z from 0 to 40 at y 60, so any spot standing on it is at y 61.
        overworld.fill(0, 60, 0, 40, 60, 40, STONE);
        put(nether, 0, 40, 0, STONE);
    }

    @Test
    void worldSpawnIsPickedInsideTheBounds() {
        // Bounds from 20 to 40 lie inside the stone floor, so every candidate column has ground at
        // 60 and the expected y is 61.
        placement.minX = placement.minZ = 20;
        placement.maxX = placement.maxZ = 40;
        MinecraftServer.method_27901(overworld);
        var spawn = overworld.method_74854().method_74897();
        assertTrue(spawn.method_10263() >= 20 && spawn.method_10260() >= 20 && spawn.method_10264() == 61, spawn.toString());
    }

    @Test
    void spawnSearchSkipsDeniedGroundAndLetsPlacementJudgeFluids() {
        // The denied slab and the water over stone are the only ground here; with SURFACE the
        // landing is inside the water at y 59, centred to 3.5.
        put(empty, -10, 60, -10, SLAB);
        put(empty, 3, 58, 3, STONE);
        put(empty, 3, 59, 3, WATER);
        placement.deniedBlocks = List.of("minecraft:stone_slab");
        placement.groundRequirement = SpawnConfig.GroundRequirement.ANY_BLOCK;
        placement.liquidLanding = SpawnConfig.LiquidLanding.SURFACE;
        placement.headroomAllowsFluid = true;
        assertEquals(new class_243(3.5, 59, 3.5), class_5322.method_72259(empty, new class_2338(0, 64, 0)));
    }

    @Test
    void deathRespawnStaysInAKeptDimension() {
        respawn.keepDeathDimensions = List.of("minecraft:the_nether");
        player.level = nether;
        // With keepInventory set, the expected level is the overworld; without it, the spot on the
        // nether stone at 40, centred at 0.5 41 0.5.
        respawn(true);
        assertSame(overworld, player.level, "keepInventory");
        player.level = nether;
        respawn(false);
        assertEquals(new class_243(0.5, 41, 0.5), player.pos);
        put(nether, 3, 41, 3, SLAB);
        // The slab serves as the bed, since the stub's method_60590 accepts any block other than
        // air at the saved spot; once it is replaced with air, the player goes back to the stone
        // spot.
        player.method_7269(new class_2338(3, 41, 3));
        respawn(false);
        assertEquals(new class_243(3.5, 41, 3.5), player.pos);
        put(nether, 3, 41, 3, class_2248.AIR);
        respawn(false);
        assertEquals(new class_243(0.5, 41, 0.5), player.pos, "bed gone");
    }

    @Test
    void spawnPointsAndBedMessagesAreBlockedOrWaitForSleep() {
        respawn.blockedSpawnDimensions = List.of("minecraft:the_nether");
        // With the nether blocked, no respawn config is kept, though the stub's method_7269 always
        // stores one.
        player.method_7269(new class_2338(0, 41, 0));
        assertNull(player.method_67564());
        player.method_7353(class_2561.method_43471("block.minecraft.bed.no_sleep"), false);
        player.method_7353(class_2561.method_43471("block.minecraft.set_spawn"), false);
        player.method_26284(new class_3222.class_10766(nether.method_74854(), false), false);
        // Four calls give three lines: the blocked message twice, once on the action bar, then the
        // set_spawn key text.
        assertEquals(List.of("[action bar] " + respawn.message(), respawn.message(), "block.minecraft.set_spawn"), player.shown);
        respawn.blockedSpawnDimensions = List.of();
        respawn.bedSpawnRequiresSleep = true;
        // With brightOutside set, the stub's method_7269 returns NOT_POSSIBLE_NOW, and
        // bedSpawnRequiresSleep must then leave no spawn; once it is cleared, the spawn at 5 41 5
        // is kept.
        nether.brightOutside = true;
        player.method_7269(new class_2338(5, 41, 5));
        assertNull(player.method_67564());
        nether.brightOutside = false;
        player.method_7269(new class_2338(5, 41, 5));
        assertEquals("5 41 5", player.method_67564().comp_4913().method_74897().toString());
    }

    @Test
    void configFileIsReadAtStartAndDisabledLeavesVanilla() throws Exception {
        // The file written in start holds the defaults, which this checks through one key.
        assertTrue(Files.readString(CONFIG).contains("\"deniedFluids\""));
        Files.writeString(CONFIG, "{\"placement\": {\"minX\": 5}}");
        new SpawnConditionsFabric().onInitialize();
        // A minX of 5 puts x 2 out of bounds, so the enabled mod gives null; when the mod is
        // disabled, the answer is the floor top at 61.
        assertNull(class_5322.method_29194(overworld, 2, 0));
        Files.writeString(CONFIG, "{\"enabled\": false, \"placement\": {\"minX\": 5}}");
        new SpawnConditionsFabric().onInitialize();
        assertEquals("2 61 0", String.valueOf(class_5322.method_29194(overworld, 2, 0)));
    }

    @Test
    void groundRequirementKinds() {
        put(empty, 0, 60, 0, STONE);
        put(empty, 0, 61, 0, SLAB);
        put(empty, 0, 62, 0, new class_2248("minecraft:short_grass", 0, class_3611.EMPTY));
        // With stone at 60, a slab at 61 and grass of zero height at 62, FULL_FACE finds nothing,
        // ANY_COLLISION stands on the slab and ANY_BLOCK stands on the grass.
        assertEquals("null", landing());
        placement.groundRequirement = SpawnConfig.GroundRequirement.ANY_COLLISION;
        assertEquals("0 62 0", landing());
        placement.groundRequirement = SpawnConfig.GroundRequirement.ANY_BLOCK;
        assertEquals("0 63 0", landing());
    }

    @Test
    void fluidsAreLandedUnderOrBlockTheColumn() {
        put(empty, 0, 50, 0, STONE);
        empty.fill(0, 51, 0, 0, 52, 0, WATER);
        placement.headroomAllowsFluid = true;
        // With water at 51 and 52 over stone at 50, the default BOTTOM lands at 51, on the stone.
        assertEquals("0 51 0", landing());
        put(empty, 0, 60, 0, new class_2248("minecraft:lava", 0, new class_3611("minecraft:lava")));
        // Lava is denied by default, and with fluidBlocksColumn the lava higher up makes the whole
        // column fail; with it turned off, the water spot is found again.
        assertEquals("null", landing());
        placement.fluidBlocksColumn = false;
        assertEquals("0 51 0", landing());
    }

    @Test
    void yRangeDepthAndHeadroom() {
        put(empty, 0, 40, 0, STONE);
        put(empty, 0, 50, 0, SLAB);
        placement.maxSearchDepth = 10;
        // With a slab at 50 and stone at 40, a depth of 10 finds nothing; capping maxY at 45
        // reaches the stone spot at 41, and a minY of 51 rules that spot out.
        assertEquals("null", landing());
        placement.maxY = 45;
        assertEquals("0 41 0", landing());
        placement.minY = 51;
        assertEquals("null", landing());
        placement.minY = -64;
        placement.maxY = 320;
        // The stone at 320 lies above the level's top of 319, yet the expected spot is still 319,
        // between it and the stone at 318.
        put(empty, 0, 318, 0, STONE);
        put(empty, 0, 320, 0, STONE);
        assertEquals("0 319 0", landing());
    }
}
