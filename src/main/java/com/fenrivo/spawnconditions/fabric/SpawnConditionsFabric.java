package com.fenrivo.spawnconditions.fabric;

import com.fenrivo.spawnconditions.config.SpawnConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Fabric entry point: reads the configuration when the mod starts.
 */
public class SpawnConditionsFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        SpawnConfig.load(FabricLoader.getInstance().getConfigDir().resolve("spawnconditions.json"));
    }
}
