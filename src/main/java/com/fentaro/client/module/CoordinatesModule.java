/*
 * Shows the player's X, Y and Z to one decimal in the module colour, with a grey facing direction
 * on a fourth line. The lines are spaced one pixel more than the font height. Without a player it
 * shows a grey "No player" line instead.
 */
package com.fentaro.client.module;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;

public class CoordinatesModule extends HudModule {
    /**
     * The order is indexed by yaw divided by 90, so index 0 must be yaw 0 and each next entry a
     * quarter turn on.
     */
    private static final String[] DIRECTIONS = {"South", "West", "North", "East"};

    public CoordinatesModule() {
        super("coordinates", "Coordinates", 4, 22, 90, 12 * 4);
    }

    @Override
    public void renderContent(GuiGraphicsExtractor graphics, Minecraft client, DeltaTracker deltaTracker,
                              int contentX, int contentY, int contentWidth, int contentHeight) {
        LocalPlayer player = client.player;
        if (player == null) {
            graphics.text(client.font, "No player", contentX, contentY, 0xFFAAAAAA, true);
            return;
        }

        int lineHeight = client.font.lineHeight + 1;

        String xLine = "X: " + String.format("%.1f", player.getX());
        String yLine = "Y: " + String.format("%.1f", player.getY());
        String zLine = "Z: " + String.format("%.1f", player.getZ());
        // Rounding to the nearest quarter and masking with 3 wraps negative or large yaws: yaw 90
        // gives West, -90 gives round(-1) & 3 = 3, East, and 45 rounds up to 1, West.
        String dir = DIRECTIONS[Math.round(player.getYRot() / 90f) & 3];

        int color = getColor();
        graphics.text(client.font, xLine, contentX, contentY, color, true);
        graphics.text(client.font, yLine, contentX, contentY + lineHeight, color, true);
        graphics.text(client.font, zLine, contentX, contentY + lineHeight * 2, color, true);
        graphics.text(client.font, dir, contentX, contentY + lineHeight * 3, 0xFFAAAAAA, true);
    }
}
