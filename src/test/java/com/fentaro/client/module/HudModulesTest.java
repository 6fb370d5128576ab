/*
 * Renders frames and reads back the draw calls to check each HUD module's output. It covers the
 * FPS box's scale and clipping, moving boxes when the screen size changes, the coordinates and
 * facing text, click counting, keystrokes, and the armor slots. Setup leaves the screen at 640x360
 * with a player at 0,64,0 and every key and button up.
 */
package com.fentaro.client.module;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentaro.GameTest;
import com.fentaro.client.input.InputTracker;

import java.util.List;

import org.junit.jupiter.api.Test;

class HudModulesTest extends GameTest {

    @Test
    void hudDrawsEnabledPositionableModulesScaledAndClipped() {
        // At scale 2 the FPS box clips to 120x28 at 4,4. The disabled coordinates box gets no
        // clip. The nametag module, though turned on, draws no box either.
        module("fps").setScale(2.0);
        module("coordinates").setEnabled(false);
        ThirdPersonNametagModule.INSTANCE.setEnabled(true);
        List<String> frame = run("frame");
        assertTrue(frame.contains("scissor 4,4 120x28"));
        assertTrue(frame.contains("text 10,10 '" + CLIENT.getFps() + " fps' FFFFFFFF"));
        assertFalse(frame.contains("scissor 4,22 90x48"));
        assertFalse(frame.contains("scissor 0,0 16x16"));
    }

    @Test
    void newScreenSizeMovesModulesProportionallyAndClampsThemOnScreen() {
        HudModule fps = module("fps");
        // The first frame records 640x360. At 1280x720 every coordinate doubles, so 4,4 becomes
        // 8,8.
        run("frame", "size 1280 720", "frame");
        assertEquals(8, fps.getX());
        assertEquals(8, fps.getY());
        // An off-screen position is pulled back so the box fits: 1280 - 60 = 1220 and 720 - 14 =
        // 706.
        fps.setPosition(1250, 900);
        run("frame");
        assertEquals(1220, fps.getX());
        assertEquals(706, fps.getY());
        // At scale 3 the box is 180x42, larger than a 100x30 screen, so it settles at 0,0.
        fps.setScale(3.0);
        run("size 100 30", "frame");
        assertEquals(0, fps.getX());
        assertEquals(0, fps.getY());
    }

    @Test
    void coordinatesShowPositionAndFacingOrNoPlayer() {
        // Positions show one decimal, so 12.34 reads 12.3. Yaw -90 reads East.
        assertTrue(run("player 12.34 70 -5.5 -90", "frame")
                .containsAll(List.of("text 7,25 'X: 12.3' FFFFFFFF", "text 7,35 'Y: 70.0' FFFFFFFF",
                        "text 7,45 'Z: -5.5' FFFFFFFF", "text 7,55 'East' FFAAAAAA")));
        // With no player, the box shows a grey placeholder in place of the numbers.
        assertTrue(run("noplayer", "frame").contains("text 7,25 'No player' FFAAAAAA"));
    }

    @Test
    void facingWrapsLargeAndNegativeYaw() {
        // Yaw is wrapped before it is named. 190 is near 180 and reads North. Both 450 and -270
        // wrap to 90 and read West.
        assertTrue(run("player 0 0 0 190", "frame").contains("text 7,55 'North' FFAAAAAA"));
        assertTrue(run("player 0 0 0 450", "frame").contains("text 7,55 'West' FFAAAAAA"));
        assertTrue(run("player 0 0 0 -270", "frame").contains("text 7,55 'West' FFAAAAAA"));
    }

    @Test
    void cpsCountsLeftAndRightClicksEachTick() {
        // Left is down at ticks 1 and 3, so it counts 2 clicks. Right goes down only at the last
        // tick, so it counts 1.
        List<String> frame = run("mouse 0 0 0 down", "tick", "mouse 0 0 0 up", "tick", "mouse 0 0 0 down", "tick",
                "mouse 0 0 0 up", "mouse 0 0 1 down", "tick", "frame");
        assertTrue(frame.containsAll(List.of("text 7,77 'LMB: 2' FFFFFFFF", "text 7,87 'RMB: 1' FFFFFFFF")));
    }

    @Test
    void clickCountsOnceWhileHeldAndLeavesWindowAfterTwentyTicks() {
        InputTracker input = InputTracker.INSTANCE;
        // Holding for 5 ticks counts one click. After 20 ticks in all, the click's slot is still
        // in the window.
        run("mouse 0 0 0 down", "tick 5", "mouse 0 0 0 up", "tick 15");
        assertEquals(1, input.getLeftCps());
        // The 21st tick wraps tickIndex back to that slot and overwrites it, so the count drops to
        // 0.
        run("tick");
        assertEquals(0, input.getLeftCps());
    }

    @Test
    void keystrokesShowPressedKeysClicksSpacebarAndOutline() {
        KeystrokesModule keystrokes = (KeystrokesModule) module("keystrokes");
        keystrokes.setShowSpacebar(true);
        keystrokes.setShowOutline(true);
        keystrokes.setOutlineColor(0xFF55FF55);
        // The pressed W, the left mouse button and the spacebar share one fill colour, while the
        // unpressed A uses another. The CPS cell shows the single click, and the outline follows
        // the set colour.
        List<String> frame = run("key W down", "key SPACE down", "mouse 0 0 0 down", "tick", "frame");
        assertEquals(82, keystrokes.getHeight());
        assertTrue(frame.containsAll(List.of("fill 27,109 18x18 C0606060", "fill 7,129 18x18 80202020",
                "outline 27,109 18x18 FF55FF55", "fill 7,149 28x22 C0606060", "text 12,161 '1 CPS' FFFFFFFF",
                "fill 7,173 58x12 C0606060")));
    }

    @Test
    void armorShowsEquippedItemsOutlineAndNothingWithoutPlayer() {
        ((ArmorModule) module("armor")).setShowOutline(true);
        // Slots sit 20 px apart from x 8. The empty chest slot draws no item, and the iron boots
        // show their count.
        List<String> frame = run("armor head diamond_helmet", "armor feet iron_boots 2", "frame");
        assertTrue(frame.containsAll(List.of("item 8,160 diamond_helmet", "decorations 8,160 count 1",
                "item 68,160 iron_boots", "decorations 68,160 count 2", "outline 7,159 18x18 FFFFFFFF")));
        assertFalse(frame.contains("item 28,160 air"));
        // With no player, not even the slot background is drawn.
        assertFalse(run("noplayer", "frame").contains("fill 7,159 18x18 60000000"));
    }
}
