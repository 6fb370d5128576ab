/*
 * Holds a 32x32 on/off pixel grid and draws it centred on the screen, scaled about the centre, in
 * the module colour. It is drawn through renderCrosshair rather than renderContent and reports
 * itself as not positionable. The editor reads and writes the grid through the pixel accessors. It
 * starts disabled with a 2x2 dot in the middle.
 */
package com.fentaro.client.module;

import java.util.Arrays;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public class CrosshairModule extends HudModule {
    private static final int GRID_SIZE = 32;

    /**
     * Row-major storage, indexed row*32 + col, so cell (15,16) is index 496.
     */
    private final boolean[] pixels = new boolean[GRID_SIZE * GRID_SIZE];

    public CrosshairModule() {
        super("crosshair", "Custom Crosshair", 0, 0, GRID_SIZE / 2, GRID_SIZE / 2);
        setEnabled(false);
        setScale(1.0);
        // Default: 2x2 dot in the centre of the grid
        setPixel(GRID_SIZE / 2 - 1, GRID_SIZE / 2 - 1, true); // top-left
        setPixel(GRID_SIZE / 2 - 1, GRID_SIZE / 2, true); // top-right
        setPixel(GRID_SIZE / 2, GRID_SIZE / 2 - 1, true); // bottom-left
        setPixel(GRID_SIZE / 2, GRID_SIZE / 2, true); // bottom-right
    }

    @Override
    public boolean isPositionable() {
        return false;
    }

    @Override
    public void renderContent(GuiGraphicsExtractor graphics, Minecraft client, DeltaTracker deltaTracker,
        int contentX, int contentY, int contentWidth, int contentHeight) {
        // Not used — crosshair is rendered via renderCrosshair()
    }

    public void renderCrosshair(GuiGraphicsExtractor graphics) {
        int cellSize = 1;
        int totalSize = cellSize * GRID_SIZE;
        int screenW = graphics.guiWidth();
        int screenH = graphics.guiHeight();
        int centerX = screenW / 2;
        int centerY = screenH / 2;
        // The grid spans centerX-16 to centerX+15; a GUI width of 427 gives centerX 213 and startX
        // 197.
        int startX = centerX - totalSize / 2;
        int startY = centerY - totalSize / 2;
        int color = getColor();
        float s = (float) getScale();

        graphics.pose().pushMatrix();
        // Translating to the centre, scaling, then translating back scales about the screen
        // centre, so the crosshair stays centred at any scale; the push/pop pair keeps the
        // transform from leaking into later drawing.
        graphics.pose().translate(centerX, centerY);
        graphics.pose().scale(s);
        graphics.pose().translate(-centerX, -centerY);

        for (int row = 0; row < GRID_SIZE; row++) {
            for (int col = 0; col < GRID_SIZE; col++) {
                if (getPixel(row, col)) {
                    int px = startX + col * cellSize;
                    int py = startY + row * cellSize;
                    graphics.fill(px, py, px + cellSize, py + cellSize, color);
                }
            }
        }

        graphics.pose().popMatrix();
    }

    public int getGridSize() {
        return GRID_SIZE;
    }

    public boolean getPixel(int row, int col) {
        // Callers must keep row and col within 0..31; an out-of-range column lands on another
        // row's cell, and out-of-range rows throw.
        return pixels[row * GRID_SIZE + col];
    }

    public void setPixel(int row, int col, boolean value) {
        pixels[row * GRID_SIZE + col] = value;
    }

    public void clearPixels() {
        Arrays.fill(pixels, false);
    }

    public boolean[] getPixelsCopy() {
        // Returns a copy, so the caller cannot change the live grid through it.
        return pixels.clone();
    }

    public void setPixels(boolean[] values) {
        // An array of the wrong length is ignored and leaves the grid unchanged; a null array
        // throws when its length is read.
        if (values.length == pixels.length) {
            System.arraycopy(values, 0, pixels, 0, pixels.length);
        }
    }
}
