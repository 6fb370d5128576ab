/*
 * Shows the left and right click rates from the shared InputTracker as two lines in the module
 * colour. The values are read fresh on every render, and the module keeps no state of its own.
 */
package com.fentaro.client.module;

import com.fentaro.client.input.InputTracker;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public class CpsModule extends HudModule {
    public CpsModule() {
        super("cps", "CPS", 4, 74, 70, 13 * 2);
    }

    @Override
    public void renderContent(GuiGraphicsExtractor graphics, Minecraft client, DeltaTracker deltaTracker,
                              int contentX, int contentY, int contentWidth, int contentHeight) {
        InputTracker tracker = InputTracker.INSTANCE;
        // Adds a 1-pixel gap between the LMB and RMB lines.
        int lineHeight = client.font.lineHeight + 1;

        int color = getColor();
        graphics.text(client.font, "LMB: " + tracker.getLeftCps(), contentX, contentY, color, true);
        graphics.text(client.font, "RMB: " + tracker.getRightCps(), contentX, contentY + lineHeight, color, true);
    }
}
