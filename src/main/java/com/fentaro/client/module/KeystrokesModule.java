/*
 * Draws a keystroke display from the shared InputTracker: W above A S D, two click boxes with
 * their CPS, and an optional spacebar bar. Each key darkens to COLOR_DOWN while held, and all text
 * uses the module colour. Every part can take an outline in the outline colour. Turning the
 * spacebar on or off resizes the module, so its box grows or shrinks with the extra row.
 */
package com.fentaro.client.module;

import com.fentaro.client.input.InputTracker;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public class KeystrokesModule extends HudModule {
    private static final int BOX_SIZE = 18;
    private static final int GAP = 2;
    /**
     * 18*3 + 2*2 = 58, the width of the A S D row; the module is built 6 wider, at 64.
     */
    private static final int ROW_WIDTH = BOX_SIZE * 3 + GAP * 2;
    private static final int CPS_BOX_WIDTH = 28;
    private static final int CPS_BOX_HEIGHT = 22;
    private static final int SPACE_BAR_HEIGHT = 12;
    /**
     * The rows use 18 + 2 + 18 + 2 + 22 = 62 pixels; the spacebar row adds 12 + 2, so the height
     * becomes 68 + 14 = 82.
     */
    private static final int COMPACT_HEIGHT = 68;

    // Key background colours: unpressed and pressed
    private static final int COLOR_UP = 0x80202020;
    private static final int COLOR_DOWN = 0xC0606060;

    private boolean showSpacebar = false;
    private boolean showOutline = false;

    public KeystrokesModule() {
        super("keystrokes", "Keystrokes", 4, 106, ROW_WIDTH + 6, COMPACT_HEIGHT);
    }

    public boolean isShowSpacebar() {
        return showSpacebar;
    }

    public void setShowSpacebar(boolean showSpacebar) {
        this.showSpacebar = showSpacebar;
        // Goes through setSize so the module's height follows the option, keeping the current
        // width.
        setSize(getWidth(), COMPACT_HEIGHT + (showSpacebar ? SPACE_BAR_HEIGHT + GAP : 0));
    }

    public boolean isShowOutline() {
        return showOutline;
    }

    public void setShowOutline(boolean showOutline) {
        this.showOutline = showOutline;
    }

    @Override
    public void renderContent(GuiGraphicsExtractor graphics, Minecraft client, DeltaTracker deltaTracker,
                              int contentX, int contentY, int contentWidth, int contentHeight) {
        InputTracker input = InputTracker.INSTANCE;

        // Row 1: W (centered)
        int wX = contentX + BOX_SIZE + GAP;
        drawKey(graphics, client, wX, contentY, "W", input.isUp());

        // Row 2: A, S, D
        int row2Y = contentY + BOX_SIZE + GAP;
        drawKey(graphics, client, contentX, row2Y, "A", input.isLeft());
        drawKey(graphics, client, contentX + BOX_SIZE + GAP, row2Y, "S", input.isDown());
        drawKey(graphics, client, contentX + (BOX_SIZE + GAP) * 2, row2Y, "D", input.isRight());

        // Row 3: LMB CPS (left) + RMB CPS (right)
        int cpsRowY = row2Y + BOX_SIZE + GAP;
        // Two 28-wide boxes with a 2-pixel gap make 58, the same width as the key row.
        drawCpsBox(graphics, client, contentX, cpsRowY, CPS_BOX_WIDTH, CPS_BOX_HEIGHT,
            "LMB", input.getLeftCps(), input.isLeftClickDown());
        drawCpsBox(graphics, client, contentX + CPS_BOX_WIDTH + GAP, cpsRowY,
            CPS_BOX_WIDTH, CPS_BOX_HEIGHT, "RMB", input.getRightCps(), input.isRightClickDown());

        // Row 4: Spacebar bar (optional)
        if (showSpacebar) {
            // The bar starts 62 + 2 = 64 below contentY and ends at 76.
            int spaceY = cpsRowY + CPS_BOX_HEIGHT + GAP;
            drawSpaceBar(graphics, contentX, spaceY, ROW_WIDTH, SPACE_BAR_HEIGHT, input.isJump());
        }
    }

    private void drawKey(GuiGraphicsExtractor graphics, Minecraft client, int x, int y,
                         String label, boolean pressed) {
        graphics.fill(x, y, x + BOX_SIZE, y + BOX_SIZE, pressed ? COLOR_DOWN : COLOR_UP);

        if (showOutline) {
            graphics.outline(x, y, BOX_SIZE, BOX_SIZE, getOutlineColor());
        }

        // Integer division centres the label and drops odd half pixels, so labels can sit one
        // pixel left or up.
        int textX = x + (BOX_SIZE - client.font.width(label)) / 2;
        int textY = y + (BOX_SIZE - client.font.lineHeight) / 2;
        graphics.text(client.font, label, textX, textY, getColor(), true);
    }

    private void drawCpsBox(GuiGraphicsExtractor graphics, Minecraft client, int x, int y,
                            int w, int h, String label, int cps, boolean pressed) {
        graphics.fill(x, y, x + w, y + h, pressed ? COLOR_DOWN : COLOR_UP);

        if (showOutline) {
            graphics.outline(x, y, w, h, getOutlineColor());
        }

        String cpsText = cps + " CPS";

        int lineHeight = client.font.lineHeight;
        int labelY = y + 3;

        int labelX = x + (w - client.font.width(label)) / 2;
        graphics.text(client.font, label, labelX, labelY, getColor(), true);

        float cpsScale = 0.6f;
        // Centring uses the scaled width: a 30-pixel text becomes 18, giving cpsX = x + (28 - 18)
        // / 2 = x + 5.
        int cpsTextWidth = Math.round(client.font.width(cpsText) * cpsScale);
        int cpsX = x + (w - cpsTextWidth) / 2;
        int cpsY = labelY + lineHeight;

        graphics.pose().pushMatrix();
        // Translating before scaling keeps the text anchored at (cpsX, cpsY) while only its size
        // shrinks to 60%, which is why it is drawn at 0,0.
        graphics.pose().translate(cpsX, cpsY);
        graphics.pose().scale(cpsScale);
        graphics.text(client.font, cpsText, 0, 0, getColor(), true);
        graphics.pose().popMatrix();
    }

    private void drawSpaceBar(GuiGraphicsExtractor graphics, int x, int y, int w, int h, boolean pressed) {
        graphics.fill(x, y, x + w, y + h, pressed ? COLOR_DOWN : COLOR_UP);

        if (showOutline) {
            graphics.outline(x, y, w, h, getOutlineColor());
        }

        int lineY = y + h / 2;
        // Draws a 1-pixel line across the bar, 6 pixels in from each end; a 58-wide bar gets a
        // 46-pixel line.
        graphics.fill(x + 6, lineY, x + w - 6, lineY + 1, getColor());
    }
}
