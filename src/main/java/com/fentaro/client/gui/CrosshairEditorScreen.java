/*
 * Pixel editor for the crosshair module. It draws the module's square grid centred on screen and
 * lets the mouse turn cells on or off, writing each change straight to the module. A press picks
 * paint or erase and starts a stroke, drags continue with that same value, and release ends the
 * stroke. Clear wipes the grid through the module, and closing saves and returns to the screen
 * that opened this one.
 */
package com.fentaro.client.gui;

import com.fentaro.client.module.CrosshairModule;
import com.fentaro.client.module.ModuleManager;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class CrosshairEditorScreen extends Screen {

    private static final int CELL_SIZE = 12;
    private static final int CELL_GAP = 1;

    private final CrosshairModule module;
    private final Screen parent;

    private int gridX;
    private int gridY;

    private boolean painting;
    private boolean paintValue;

    public CrosshairEditorScreen(CrosshairModule module, Screen parent) {
        super(Component.literal("Edit Crosshair"));
        this.module = module;
        this.parent = parent;
    }

    @Override
    protected void init() {
        int gridSize = module.getGridSize();
        int totalSize = gridSize * CELL_SIZE;

        // The grid origin is computed once here and shared by drawing and cellAt. It sits 6 pixels
        // above true centre, with the buttons 16 pixels below the grid.
        gridX = (this.width - totalSize) / 2;
        gridY = (this.height - totalSize) / 2 - 6;

        this.addRenderableWidget(new ThemedButton("Clear", gridX, gridY + totalSize + 16, 90, 20, module::clearPixels));
        this.addRenderableWidget(new ThemedButton("Done", gridX + totalSize - 90, gridY + totalSize + 16, 90, 20, this::onClose));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        graphics.centeredText(this.font, "Left-click to paint, right-click to erase", this.width / 2, gridY - 14, 0xFFFFFFFF);

        int gridSize = module.getGridSize();
        for (int row = 0; row < gridSize; row++) {
            for (int col = 0; col < gridSize; col++) {
                int x = gridX + col * CELL_SIZE;
                int y = gridY + row * CELL_SIZE;
                boolean on = module.getPixel(row, col);
                // Each cell is drawn one pixel short on both axes, leaving gaps that read as grid
                // lines. Off cells get a faint translucent white.
                graphics.fill(x, y, x + CELL_SIZE - CELL_GAP, y + CELL_SIZE - CELL_GAP,
                        on ? module.getColor() : 0x33FFFFFF);
            }
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Widgets get the click first, so a press on Clear or Done never paints a cell.
        if (super.mouseClicked(event, doubleClick)) {
            return true;
        }
        // Only the left (0) and right (1) buttons edit cells. Other buttons are left unhandled.
        if (event.button() != 0 && event.button() != 1) {
            return false;
        }
        int[] cell = cellAt(event.x(), event.y());
        if (cell == null) {
            return false;
        }
        // Left button paints, right button erases for the rest of the drag
        paintValue = event.button() == 0;
        painting = true;
        module.setPixel(cell[0], cell[1], paintValue);
        return true;
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        if (!painting) {
            // Drags that did not start on the grid get default handling. Once painting, moving off
            // the grid skips cells but keeps the stroke going.
            return super.mouseDragged(event, dragX, dragY);
        }
        int[] cell = cellAt(event.x(), event.y());
        if (cell != null) {
            module.setPixel(cell[0], cell[1], paintValue);
        }
        return true;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        painting = false;
        return super.mouseReleased(event);
    }

    private int[] cellAt(double mouseX, double mouseY) {
        int gridSize = module.getGridSize();
        // floor is used instead of a plain cast so points left of or above the grid give negative
        // indices. For example, 5 pixels left of gridX gives floor(-5/12) = -1, which is rejected,
        // while a cast would give 0. The result is {row, col}.
        int col = (int) Math.floor((mouseX - gridX) / CELL_SIZE);
        int row = (int) Math.floor((mouseY - gridY) / CELL_SIZE);
        if (row < 0 || row >= gridSize || col < 0 || col >= gridSize) {
            return null;
        }
        return new int[]{row, col};
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void onClose() {
        // Saves the painted grid before returning to the parent.
        ModuleManager.INSTANCE.save();
        minecraft.gui.setScreen(parent);
    }
}
