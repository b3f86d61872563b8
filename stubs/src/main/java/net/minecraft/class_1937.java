// Stand-in for Minecraft's World: its side, registries, clock and biomes.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {

    private final boolean client;
    private final class_5455 registries;
    private final Map<class_2338, class_5321<class_1959>> biomes = new HashMap<>();
    private long time;

    public class_1937(boolean client, class_5455 registries) {
        this.client = client;
        this.registries = registries;
    }

    /** isClient. */
    public boolean method_8608() {
        return client;
    }

    /** getTime. */
    public long method_8510() {
        return time;
    }

    /** getBiome: an unset position has a biome with no key. */
    public class_6880<class_1959> method_23753(class_2338 pos) {
        return new class_6880<>(biomes.get(pos));
    }

    /** getRegistryManager. */
    public class_5455 method_30349() {
        return registries;
    }

    /** The stand-in's own. */
    public void setBiome(class_2338 pos, class_5321<class_1959> biome) {
        biomes.put(pos, biome);
    }

    /** The stand-in's own. */
    public void tickTime() {
        time++;
    }
}
