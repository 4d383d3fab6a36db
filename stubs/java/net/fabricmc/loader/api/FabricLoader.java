// Stand-in for Fabric Loader's API: the config folder is "config" in the working directory.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return () -> Path.of("config");
    }

    Path getConfigDir();
}
