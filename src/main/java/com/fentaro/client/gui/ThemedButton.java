package com.fentaro.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * A text button in the same palette as IconButtonWidget, with its label centred.
 */
public class ThemedButton extends AbstractWidget {

    private final Runnable onPress;

    public ThemedButton(String label, int x, int y, int width, int height, Runnable onPress) {
        super(x, y, width, height, Component.literal(label));
        this.onPress = onPress;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        int x = getX();
        int y = getY();
        int w = width;
        int h = height;

        int background = isHovered() ? 0x60FFFFFF : 0x38FFFFFF;
        graphics.fill(x, y, x + w, y + h, background);
        graphics.outline(x, y, w, h, 0x50FFFFFF);

        Font font = Minecraft.getInstance().font;
        graphics.centeredText(font, getMessage(), x + w / 2, y + (h - font.lineHeight) / 2, 0xFFFFFFFF);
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
