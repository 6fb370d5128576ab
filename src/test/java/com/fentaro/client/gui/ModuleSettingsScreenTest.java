/*
 * Works the settings screens opened from the gears: the scale steps, the colour swatches, and the
 * keystrokes and armor toggles. A swatch is clicked by finding the nth 20x20 draw in its colour.
 * Index 0 sets the content colour and index 1 the outline colour.
 */
package com.fentaro.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentaro.GameTest;
import com.fentaro.client.module.ArmorModule;
import com.fentaro.client.module.KeystrokesModule;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class ModuleSettingsScreenTest extends GameTest {

    @Test
    void scaleStepsWithinRangeColourAndDoneSaves() throws IOException {
        run("key RIGHT_SHIFT down", "tick");
        click("'\u2699'", 0);
        // Each + adds 0.1, so two presses give 1.2. Ten presses of - would reach 0.2, but the
        // scale stops at the 0.5 floor.
        click("+");
        click("+");
        assertEquals(1.2, module("fps").getScale(), 1e-9);
        for (int i = 0; i < 10; i++) {
            click("-");
        }
        assertEquals(0.5, module("fps").getScale(), 1e-9);
        click(" 20x20 FFFF5555", 0);
        assertEquals(0xFFFF5555, module("fps").getColor());
        // Done returns to the click GUI and writes the file with the new scale and colour.
        click("Done");
        assertEquals("Fenwick's PvP Hud Settings", screenTitle());
        assertEquals(0.5, savedModule("fps").get("scale").getAsDouble(), 1e-9);
        assertEquals(0xFFFF5555, savedModule("fps").get("color").getAsInt());
    }

    @Test
    void keystrokesAndArmorOutlineAndSpacebarToggles() {
        KeystrokesModule keystrokes = (KeystrokesModule) module("keystrokes");
        ArmorModule armor = (ArmorModule) module("armor");
        run("key RIGHT_SHIFT down", "tick");
        click("'\u2699'", 3);
        // Turning the spacebar on grows the keystrokes box to 82 high.
        click("Spacebar: OFF");
        click("Outline: OFF");
        click(" 20x20 FF55FF55", 1);
        assertTrue(keystrokes.isShowSpacebar() && keystrokes.isShowOutline());
        assertEquals(82, keystrokes.getHeight());
        assertEquals(0xFF55FF55, keystrokes.getOutlineColor());
        click("Done");
        // Index 4 opens the armor settings, where the same outline toggle and second swatch row
        // apply.
        click("'\u2699'", 4);
        click("Outline: OFF");
        click(" 20x20 FF5599FF", 1);
        assertTrue(armor.isShowOutline());
        assertEquals(0xFF5599FF, armor.getOutlineColor());
    }
}
