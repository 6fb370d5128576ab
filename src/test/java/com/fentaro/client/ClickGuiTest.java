/*
 * Drives the click GUI the way a person would, with key, mouse and frame commands on the running
 * game, and then checks the open screen, module state and settings file. Setup deletes the
 * settings file before each test. So any check that reads it through savedModule passes only if
 * the step under test wrote the file again.
 */
package com.fentaro.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentaro.GameTest;
import com.fentaro.client.module.HudModule;
import com.fentaro.client.module.ModuleManager;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.Screen;

import org.junit.jupiter.api.Test;

class ClickGuiTest extends GameTest {

    @Test
    void loadRegistersModulesHudElementAndKeyMapping() throws IOException {
        assertTrue(startLog.contains("INFO fentaro - Fenwick PvP loaded"));
        // The ids come back in this order, which matches the gear indices the other tests use:
        // gear 1 is coordinates, 3 keystrokes, 4 armor and 5 crosshair.
        assertEquals(List.of("fps", "coordinates", "cps", "keystrokes", "armor", "crosshair", "third_person_nametag"),
                ModuleManager.INSTANCE.getModules().stream().map(HudModule::getId).toList());
        // The mod's single HUD layer must sit after the vanilla crosshair and before chat.
        assertEquals("[minecraft:crosshair, fentaro:modules, minecraft:chat]", HudElementRegistry.ORDER.toString());
        assertTrue(KeyMapping.ALL.contains(FentaRoClient.OPEN_CLICKGUI));
        // The English lang file must map the key mapping's own name to the label shown for it.
        try (var lang = new InputStreamReader(getClass().getResourceAsStream("/assets/fentaro/lang/en_us.json"))) {
            assertEquals("Open Click GUI", JsonParser.parseReader(lang).getAsJsonObject()
                    .get(FentaRoClient.OPEN_CLICKGUI.getName()).getAsString());
        }
    }

    @Test
    void rightShiftOpensOnceOnlyWithoutOtherScreenAndDrainsPresses() {
        // Two full presses before one tick still open only one screen.
        run("key RIGHT_SHIFT down", "key RIGHT_SHIFT up", "key RIGHT_SHIFT down", "key RIGHT_SHIFT up", "tick");
        Screen opened = CLIENT.gui.screen();
        assertEquals("Fenwick's PvP Hud Settings", screenTitle());
        // A further press while the GUI is open leaves the same screen instance in place rather
        // than opening a new one.
        run("key RIGHT_SHIFT down", "key RIGHT_SHIFT up", "tick");
        assertSame(opened, CLIENT.gui.screen());
        // Escape closes the GUI and leaves no screen.
        run("key ESCAPE down", "key ESCAPE up", "tick");
        assertEquals("none", screenTitle());
    }

    @Test
    void cardTogglesModuleAndDoneSaves() throws IOException {
        run("key RIGHT_SHIFT down", "tick");
        // Clicking a card's label flips its module, and the card then draws OFF.
        click("FPS");
        assertFalse(module("fps").isEnabled());
        assertTrue(run("frame").contains("text 372,90 'OFF' FF101010"));
        // Done closes the GUI and writes the file that setup deleted, so reading it back proves
        // the save happened.
        click("Done");
        assertEquals("none", screenTitle());
        assertFalse(savedModule("fps").get("enabled").getAsBoolean());
    }

    @Test
    void gearsOpenSettingsEditLayoutOpensEditorEscapeSaves() throws IOException {
        run("key RIGHT_SHIFT down", "tick");
        // Six gears: the nametag row has none.
        assertEquals(6, run("frame").stream().filter(l -> l.contains("'\u2699'")).count());
        // Index 1 is the coordinates gear. Its Done returns to the click GUI, where Edit Layout is
        // found.
        click("'\u2699'", 1);
        assertEquals("Coordinates Settings", screenTitle());
        click("Done");
        click("Edit Layout");
        assertEquals("Edit HUD Layout", screenTitle());
        assertTrue(ModuleManager.INSTANCE.isEditMode());
        // Escape in the layout editor returns to the click GUI and clears edit mode.
        run("key ESCAPE down", "key ESCAPE up");
        assertEquals("Fenwick's PvP Hud Settings", screenTitle());
        assertFalse(ModuleManager.INSTANCE.isEditMode());
        click("CPS");
        // Escape pressed down alone, with no release, closes the click GUI and saves the CPS
        // toggle made just before.
        run("key ESCAPE down");
        assertEquals("none", screenTitle());
        assertFalse(savedModule("cps").get("enabled").getAsBoolean());
    }
}
