/*
 * HUD element that shows the four armor slots, head to feet, as a row of 18-pixel boxes. Each box
 * gets a dark fill, an optional outline in the outline colour, and the worn item with its
 * decorations. When there is no player it draws nothing.
 */
package com.fentaro.client.module;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class ArmorModule extends HudModule {
    private static final EquipmentSlot[] SLOTS = {
        EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };
    private static final int SLOT_SIZE = 18;
    private static final int GAP = 2;

    private boolean showOutline = false;

    public ArmorModule() {
        // The size follows from the layout: width (18+2)*4 + 2 = 82, height 18 + 6 = 24.
        super("armor", "Armor", 4, 4 + 16 * 9 + 8,
            (SLOT_SIZE + GAP) * SLOTS.length + GAP, SLOT_SIZE + 6);
    }

    public boolean isShowOutline() { return showOutline; }
    public void setShowOutline(boolean showOutline) { this.showOutline = showOutline; }

    @Override
    public void renderContent(GuiGraphicsExtractor graphics, Minecraft client, DeltaTracker deltaTracker,
                              int contentX, int contentY, int contentWidth, int contentHeight) {
        LocalPlayer player = client.player;
        // With no player (for example outside a world) nothing is drawn, not even the empty slots.
        if (player == null) return;

        int slotSpacing = SLOT_SIZE + GAP;

        for (int i = 0; i < SLOTS.length; i++) {
            // Slots step by 20, so slot 2 starts at contentX + 40.
            int slotX = contentX + i * slotSpacing;
            int slotY = contentY;

            ItemStack stack = player.getItemBySlot(SLOTS[i]);

            graphics.fill(slotX, slotY, slotX + SLOT_SIZE, slotY + SLOT_SIZE, 0x60000000);

            if (showOutline) {
                graphics.outline(slotX, slotY, SLOT_SIZE, SLOT_SIZE, getOutlineColor());
            }

            if (!stack.isEmpty()) {
                // The 16-pixel item drawn 1 pixel in sits centred inside the 18-pixel box.
                graphics.item(stack, slotX + 1, slotY + 1);
                graphics.itemDecorations(client.font, stack, slotX + 1, slotY + 1);
            }
        }
    }
}
