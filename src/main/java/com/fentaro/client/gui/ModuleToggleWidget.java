/*
 * Clickable card for one HUD module, with its name on the left and a green ON or red OFF badge on
 * the right. The state is read from module.isEnabled() on every frame, so nothing is cached and a
 * click shows up on the next frame.
 */
package com.fentaro.client.gui;

import com.fentaro.client.module.HudModule;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class ModuleToggleWidget extends AbstractWidget {
    private static final int COLOR_ON = 0xFF3ECF62;
    private static final int COLOR_OFF = 0xFFE0453F;
    private final HudModule module;

    public ModuleToggleWidget(HudModule module, int x, int y, int width, int height) {
        super(x, y, width, height, Component.literal(module.getDisplayName()));
        this.module = module;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partial) {
        int x = getX();
        int y = getY();
        int w = width;
        int h = height;
        boolean enabled = module.isEnabled();

        // Card background
        int bg = isHovered() ? 0x55FFFFFF : 0x33FFFFFF;
        graphics.fill(x, y, x + w, y + h, bg);
        graphics.outline(x, y, w, h, 0x33FFFFFF);

        // Module name (white text on card)
        Font font = Minecraft.getInstance().font;
        // Centres the name vertically; the badge text further down uses the same y.
        graphics.text(font, module.getDisplayName(), x + 8, y + (h - font.lineHeight) / 2, 0xFFFFFFFF, true);

        // ON/OFF badge (right side)
        String state = enabled ? "ON" : "OFF";
        int badgeColor = enabled ? COLOR_ON : COLOR_OFF;
        int badgeW = 40;
        int badgeH = h - 6;
        // The badge is 40 wide, 5 pixels in from the right edge and 3 pixels in from top and
        // bottom; a 200-wide card at x=10 puts it at x=165.
        int badgeX = x + w - badgeW - 5;
        int badgeY = y + 3;
        graphics.fill(badgeX, badgeY, badgeX + badgeW, badgeY + badgeH, badgeColor);

        int stateW = font.width(state);
        graphics.text(font, state, badgeX + (badgeW - stateW) / 2,
            y + (h - font.lineHeight) / 2, 0xFF101010, false);
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        // Only flips the module's state; nothing is saved from this widget.
        module.toggle();
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrator) {
        narrator.add(NarratedElementType.TITLE, getMessage());
    }
}
