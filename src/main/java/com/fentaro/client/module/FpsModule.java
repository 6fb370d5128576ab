/*
 * Shows the client's current frame rate as "<n> fps" on one line in the module colour.
 */
package com.fentaro.client.module;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public class FpsModule extends HudModule {
    public FpsModule() {
        super("fps", "FPS", 4, 4, 60, 14);
    }

    @Override
    public void renderContent(GuiGraphicsExtractor graphics, Minecraft client, DeltaTracker deltaTracker,
                              int contentX, int contentY, int contentWidth, int contentHeight) {
        // Reads getFps on every render, so the value follows the client's own frame counter.
        String text = client.getFps() + " fps";
        graphics.text(client.font, text, contentX, contentY, getColor(), true);
    }
}
