/*
 * Square button showing one text glyph centred on a translucent tile. It runs its callback on
 * click and narrates the label given at construction rather than the glyph. The settings panel
 * uses it as the gear beside each module that has settings.
 */
package com.fentaro.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class IconButtonWidget extends AbstractWidget {

    private final String icon;
    private final Runnable onPress;

    public IconButtonWidget(String icon, String narration, int x, int y, int size, Runnable onPress) {
        super(x, y, size, size, Component.literal(narration));
        this.icon = icon;
        this.onPress = onPress;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        int x = getX();
        int y = getY();
        int w = width;
        int h = height;

        // Hover brightens the tile by raising its alpha. The glyph's measured width and the font's
        // line height centre it: a 22-pixel tile with a 6-pixel glyph draws it at x + 8.
        int background = isHovered() ? 0x60FFFFFF : 0x38FFFFFF;
        graphics.fill(x, y, x + w, y + h, background);
        graphics.outline(x, y, w, h, 0x50FFFFFF);

        Font font = Minecraft.getInstance().font;
        int textWidth = font.width(icon);
        graphics.text(font, icon, x + (w - textWidth) / 2, y + (h - font.lineHeight) / 2, 0xFFFFFFFF, true);
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        onPress.run();
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput builder) {
        builder.add(NarratedElementType.TITLE, getMessage());
    }
}
