/*
 * A module whose only state is its enabled flag, off by default, stored under id
 * "third_person_nametag" by ModuleManager's load and save.
 */
package com.fentaro.client.module;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

// Pure toggle module: no HUD overlay content, not positionable and no settings.
public class ThirdPersonNametagModule extends HudModule {
    public static final ThirdPersonNametagModule INSTANCE = new ThirdPersonNametagModule();

    private ThirdPersonNametagModule() {
        // The 16 by 16 box at 0,0 is never drawn, because renderAll skips modules that are not
        // positionable.
        super("third_person_nametag", "Third Person Nametag", 0, 0, 16, 16);
        setEnabled(false);
    }

    @Override
    public boolean isPositionable() {
        return false;
    }

    @Override
    public boolean hasSettings() {
        return false;
    }

    @Override
    public void renderContent(GuiGraphicsExtractor graphics, Minecraft client, DeltaTracker tracker,
            int contentX, int contentY, int contentWidth, int contentHeight) {
    }
}
