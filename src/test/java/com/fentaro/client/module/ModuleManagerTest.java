/*
 * Checks how ModuleManager loads settings when the client starts and writes them when it stops. It
 * also checks what happens on a damaged or missing file and on values out of range. CLIENT_STARTED
 * runs the load, so firing it re-reads the file on the running game.
 */
package com.fentaro.client.module;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentaro.GameTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class ModuleManagerTest extends GameTest {

    /** Saves the current settings, changes them as JSON, and starts the client on them. */
    private static void startWith(Consumer<JsonObject> change) throws IOException {
        // The file is written first from the current state, so every key not changed below keeps
        // its present value.
        ModuleManager.INSTANCE.save();
        JsonObject all = JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
        change.accept(all);
        Files.writeString(CONFIG, all.toString());
        ClientLifecycleEvents.CLIENT_STARTED.invoke(CLIENT);
    }

    @Test
    void settingsAreReadAtStartAndWrittenWhenClientStops() throws IOException {
        JsonArray pixels = new JsonArray();
        for (int i = 0; i < 32 * 32; i++) {
            pixels.add(i == 0);
        }
        startWith(all -> {
            JsonObject fps = all.getAsJsonObject("fps");
            fps.addProperty("enabled", false);
            fps.addProperty("x", 100);
            fps.addProperty("referenceScreenWidth", 320);
            fps.addProperty("width", 70);
            fps.addProperty("scale", 1.5);
            fps.addProperty("color", 0xFFFF5555);
            all.getAsJsonObject("keystrokes").addProperty("showSpacebar", true);
            all.getAsJsonObject("armor").addProperty("showOutline", true);
            all.getAsJsonObject("armor").addProperty("outlineColor", 0xFF55FF55);
            all.getAsJsonObject("crosshair").add("pixels", pixels);
        });
        HudModule fps = module("fps");
        assertFalse(fps.isEnabled());
        assertEquals(100, fps.getX());
        assertEquals(320, fps.getReferenceScreenWidth());
        assertEquals(70, fps.getWidth());
        assertEquals(1.5, fps.getScale());
        assertEquals(0xFFFF5555, fps.getColor());
        // A saved showSpacebar also brings back the 82 px height that goes with it.
        assertEquals(82, module("keystrokes").getHeight());
        assertTrue(((ArmorModule) module("armor")).isShowOutline());
        assertEquals(0xFF55FF55, module("armor").getOutlineColor());
        CrosshairModule crosshair = (CrosshairModule) module("crosshair");
        assertTrue(crosshair.getPixel(0, 0) && !crosshair.getPixel(15, 15));

        // With the file gone, running the game on a single tick until its input ends stops the
        // client. The scale then reappears in a freshly written file.
        Files.delete(CONFIG);
        Main.run(new BufferedReader(new StringReader("tick\n")), System.out);
        assertEquals(1.5, savedModule("fps").get("scale").getAsDouble());
    }

    @Test
    void emptyTruncatedOrMissingFileKeepsCurrentSettings() throws IOException {
        module("fps").setScale(2.0);
        // An empty file, a cut-off JSON object and no file at all each leave the earlier scale of
        // 2.0 untouched, rather than resetting it.
        Files.writeString(CONFIG, "");
        ClientLifecycleEvents.CLIENT_STARTED.invoke(CLIENT);
        Files.writeString(CONFIG, "{\"fps\":{\"scale\":1.5");
        ClientLifecycleEvents.CLIENT_STARTED.invoke(CLIENT);
        Files.delete(CONFIG);
        ClientLifecycleEvents.CLIENT_STARTED.invoke(CLIENT);
        assertEquals(2.0, module("fps").getScale());
    }

    @Test
    void nonPositiveScaleZeroColourAndWrongPixelCountFallBack() throws IOException {
        module("fps").setScale(2.0);
        module("fps").setColor(0xFFFF5555);
        startWith(all -> {
            // These stored values are each replaced by a default, not kept from the current state.
            // A scale of -1 becomes 1.0 rather than being clamped to 0.5, colour 0 becomes white,
            // and a one-entry pixel array brings back the default pattern with its centre cell
            // set.
            all.getAsJsonObject("fps").addProperty("scale", -1);
            all.getAsJsonObject("fps").addProperty("color", 0);
            JsonArray pixels = new JsonArray();
            pixels.add(false);
            all.getAsJsonObject("crosshair").add("pixels", pixels);
        });
        assertEquals(1.0, module("fps").getScale());
        assertEquals(0xFFFFFFFF, module("fps").getColor());
        assertTrue(((CrosshairModule) module("crosshair")).getPixel(15, 15));
    }
}
