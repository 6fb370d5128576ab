/*
 * Entry point for the common side of the mod. On initialization it only logs a load message. It
 * also holds the shared logger and the mod ID that other code uses to build identifiers in this
 * mod's namespace.
 */
package com.fentaro;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FentaRo implements ModInitializer {
    public static final String MOD_ID = "fentaro";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Fenwick PvP loaded");
    }

    /**
     * Builds an identifier in this mod's namespace. For example, id("modules") gives
     * "fentaro:modules".
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
