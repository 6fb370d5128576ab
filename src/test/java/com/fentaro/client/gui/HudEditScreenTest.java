/*
 * Checks the layout editor on the FPS box at 640x360: dragging, snapping to the screen's centre
 * lines, clamping to the screen, resizing from the corner, and right-clicking for settings. The
 * box starts at 4,4 and measures 60x14 at scale 1.
 */
package com.fentaro.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentaro.GameTest;
import com.fentaro.client.module.HudModule;
import com.fentaro.client.module.ModuleManager;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HudEditScreenTest extends GameTest {
    private HudModule fps;

    @BeforeEach
    void openEditor() {
        fps = module("fps");
        run("key RIGHT_SHIFT down", "tick");
        click("Edit Layout");
    }

    @Test
    void dragSnapsResizeRightClickSettingsAndDoneSaves() throws IOException {
        // The drag moves the box by 290,190 to 294,194. Its centre, 324, is within six pixels of
        // 320, so x snaps to 290 and the vertical guide is drawn. The vertical centre, 201, is too
        // far from 180 for the horizontal guide.
        List<String> dragged = run("mouse 10 10 0 down", "move 300 200", "frame", "mouse 300 200 0 up");
        assertEquals(290, fps.getX());
        assertEquals(194, fps.getY());
        assertTrue(dragged.contains("fill 320,0 1x360 A0FFFF55"));
        assertFalse(dragged.contains("fill 0,180 640x1 A0FFFF55"));
        // Point 347,205 lies inside the resize handle (x 344 to 350, y 202 to 208). Releasing at
        // 410,222 gives a box of 120x28, twice 60x14, so the scale becomes 2.
        run("mouse 347 205 0 down", "move 410 222", "mouse 410 222 0 up");
        assertEquals(2.0, fps.getScale(), 1e-9);
        assertTrue(run("frame").containsAll(List.of("outline 290,194 120x28 FFFFFFFF",
                "text 290,184 'FPS' FFFFFF00", "fill 404,216 6x6 FFFFFFFF")));
        // Right-clicking inside the box opens its settings. That screen's Done returns to the
        // editor, not to the click GUI.
        run("mouse 300 200 1 down", "mouse 300 200 1 up");
        assertEquals("FPS Settings", screenTitle());
        click("Done");
        assertEquals("Edit HUD Layout", screenTitle());
        click("Done");
        assertEquals("Fenwick's PvP Hud Settings", screenTitle());
        assertFalse(ModuleManager.INSTANCE.isEditMode());
        assertEquals(290, savedModule("fps").get("x").getAsDouble());
    }

    @Test
    void dragIsClampedAndSnapsOnlyWithinSixPixels() {
        // x of 4 + 990 is clamped to 640 - 60 = 580, and y is clamped to 0.
        run("mouse 10 10 0 down", "move 1000 -50");
        assertEquals(580, fps.getX());
        assertEquals(0, fps.getY());
        // At x 296 the centre is exactly 6 px from 320 and does not snap. At x 295.5 it is 5.5 px
        // away and snaps to 290.
        run("move 302 100");
        assertEquals(296, fps.getX());
        run("move 301.5 100");
        assertEquals(290, fps.getX());
    }

    @Test
    void resizeDragKeepsScaleInRange() {
        HudModule armor = module("armor");
        // This drag starts on the armor box's handle. It is held to the 0.5 to 3.0 scale range in
        // both directions.
        run("mouse 83 177 0 down", "move 600 300");
        assertEquals(3.0, armor.getScale(), 1e-9);
        run("move 5 5");
        assertEquals(0.5, armor.getScale(), 1e-9);
    }
}
