/*
 * Runs when the mod initializes: loads the Folk config, registers the female presets, then hooks
 * Folk into MeSpawn, logging once all three steps have finished.
 */
package net.jalremex.mefolk;

import net.fabricmc.api.ModInitializer;
import net.jalremex.mefolk.config.FolkConfig;
import net.jalremex.mefolk.preset.FemalePresets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MeFolkMod implements ModInitializer {
    public static final String MOD_ID = "mefolk";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        FolkConfig.load();
        FemalePresets.register();
        SpawnBalanceLink.register();
        LOGGER.info("Middle-earth Folk initialized");
    }
}
