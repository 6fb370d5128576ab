/*
 * Square clickable swatch for one fixed colour. A click passes that colour to the selection
 * callback. Each frame the widget asks the supplier for the current colour to decide whether to
 * mark itself selected. The selection is read on each draw rather than stored, so every swatch
 * sharing a supplier updates together after any one of them is clicked.
 */
package com.fentaro.client.gui;

import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class ColorSwatchWidget extends AbstractWidget {

    private final int color;
    private final IntSupplier currentColor;
    private final IntConsumer onSelect;

    public ColorSwatchWidget(int color, IntSupplier currentColor, IntConsumer onSelect, int x, int y, int size) {
        super(x, y, size, size, Component.literal("Color"));
        this.color = color;
        this.currentColor = currentColor;
        this.onSelect = onSelect;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        int x = getX();
        int y = getY();
        int w = width;
        int h = height;

        graphics.fill(x, y, x + w, y + h, color);

        // Selection is an exact match on the whole ARGB int, so colours that differ only in alpha
        // do not count as selected.
        boolean selected = currentColor.getAsInt() == color;
        // A selected swatch gets a white ring and an inner black ring so the mark shows on light
        // and dark fills alike. Otherwise the border lightens on hover.
        int outlineColor = selected ? 0xFFFFFFFF : isHovered() ? 0xFFCCCCCC : 0xFF202020;
        graphics.outline(x, y, w, h, outlineColor);
        if (selected) {
            graphics.outline(x + 2, y + 2, w - 4, h - 4, 0xFF000000);
        }
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        onSelect.accept(color);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput builder) {
        builder.add(NarratedElementType.TITLE, getMessage());
    }
}
