/*
 * Opens the crosshair pixel editor from the click GUI at 854x480, paints and erases cells with the
 * mouse, and checks the pixel grid, the saved file and the crosshair drawn on the HUD. A mouse
 * point maps to column (x - 235) / 12 and row (y - 42) / 12. getPixel takes the row first, since a
 * drag along y 43 from x 236 to 260 fills (0,0) to (0,2).
 */
package com.fentaro.client.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentaro.GameTest;
import com.fentaro.client.module.CrosshairModule;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CrosshairTest extends GameTest {
    private CrosshairModule crosshair;

    @BeforeEach
    void openClickGui() {
        crosshair = (CrosshairModule) module("crosshair");
        // The 32x32 grid of 12 px cells starts at 235,42 at this size.
        run("size 854 480", "key RIGHT_SHIFT down", "tick");
    }

    private void openEditor() {
        // Index 5 is the crosshair's gear, because the nametag row has none.
        click("'\u2699'", 5);
        click("Edit Crosshair");
        assertEquals("Edit Crosshair", screenTitle());
    }

    @Test
    void editorPaintsDragsErasesClearsAndDoneSaves() throws IOException {
        openEditor();
        run("mouse 236 43 0 down", "move 260 43", "move 248 43", "mouse 248 43 0 up");
        assertTrue(crosshair.getPixel(0, 0) && crosshair.getPixel(0, 1) && crosshair.getPixel(0, 2));
        // The right button erases. Point 416,223 falls in row 15, column 15, since (416 - 235) /
        // 12 and (223 - 42) / 12 both round down to 15.
        run("mouse 416 223 1 down", "mouse 416 223 1 up");
        assertFalse(crosshair.getPixel(15, 15));
        click("Clear");
        assertArrayEquals(new boolean[32 * 32], crosshair.getPixelsCopy());
        // Point 248,55 is row 1, column 1. Saved pixels are row-major, so this cell lands at index
        // 32 + 1 = 33.
        run("mouse 248 55 0 down", "mouse 248 55 0 up");
        click("Done");
        assertEquals("Custom Crosshair Settings", screenTitle());
        assertTrue(savedModule("crosshair").getAsJsonArray("pixels").get(33).getAsBoolean());
    }

    @Test
    void editorCellsStopAtTheGridEdges() {
        openEditor();
        // The grid covers x 235 to 618 and y 42 to 425, which is 32 x 12 = 384 px. So 234, 619 and
        // 426 miss it, while 618 and 425 hit the last column and the last row.
        for (String at : List.of("234 43", "619 43", "236 426", "618 43", "236 425")) {
            run("mouse " + at + " 0 down", "mouse " + at + " 0 up");
        }
        assertFalse(crosshair.getPixel(0, 0) || crosshair.getPixel(1, 0));
        assertTrue(crosshair.getPixel(0, 31) && crosshair.getPixel(31, 0));
    }

    @Test
    void enabledCrosshairReplacesVanillaCentredAndScaled() {
        click("Custom Crosshair");
        // Clicking the card turns the crosshair on, and Escape closes the GUI. At 640x360 the grid
        // is centred on 320,180, so default cell 15,15 draws at 320 - 16 + 15 = 319 and 180 - 16 +
        // 15 = 179, and the vanilla 9x1 bar is gone.
        run("key ESCAPE down", "size 640 360");
        List<String> frame = run("frame");
        assertTrue(frame.contains("fill 319,179 1x1 FFFFFFFF"));
        assertFalse(frame.contains("fill 316,180 9x1 FFFFFFFF"));
        // At scale 2 each cell becomes 2x2 and the offset doubles: 320 - 32 + 30 = 318.
        crosshair.setScale(2.0);
        assertTrue(run("frame").contains("fill 318,178 2x2 FFFFFFFF"));
        crosshair.setEnabled(false);
        assertTrue(run("frame").contains("fill 316,180 9x1 FFFFFFFF"));
    }
}
