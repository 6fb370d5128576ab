package com.fentaro.client.module;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Base of every HUD module: an id for the config file, a box on the HUD at a scale, and the colours
 * that its content draws in.
 */
public abstract class HudModule {
    private static final double MIN_SCALE = 0.5;
    private static final double MAX_SCALE = 3.0;

    private final String id;
    private final String displayName;
    private boolean enabled = true;
    private double x;
    private double y;
    private double width;
    private double height;
    private double scale = 1.0;
    private int color = 0xFFFFFFFF;
    private int outlineColor = 0xFFFFFFFF;
    /**
     * The screen size that the position was set on. 0x0 means none was recorded yet.
     */
    private int referenceScreenWidth;
    private int referenceScreenHeight;

    protected HudModule(String id, String displayName, double x, double y, double width, double height) {
        this.id = id;
        this.displayName = displayName;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public String getId() { return id; }
    public String getDisplayName() { return displayName; }

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void toggle() { enabled = !enabled; }

    public boolean isPositionable() { return true; }
    public boolean hasSettings() { return true; }

    public double getX() { return x; }
    public double getY() { return y; }

    public void setPosition(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getWidth() { return width; }
    public double getHeight() { return height; }

    public void setSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getScale() { return scale; }

    public void setScale(double scale) {
        this.scale = Math.min(MAX_SCALE, Math.max(MIN_SCALE, scale));
    }

    public double getScaledWidth() { return width * scale; }
    public double getScaledHeight() { return height * scale; }

    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public int getOutlineColor() { return outlineColor; }
    public void setOutlineColor(int outlineColor) { this.outlineColor = outlineColor; }

    public int getReferenceScreenWidth() { return referenceScreenWidth; }
    public int getReferenceScreenHeight() { return referenceScreenHeight; }

    public void setReferenceScreenSize(int width, int height) {
        this.referenceScreenWidth = width;
        this.referenceScreenHeight = height;
    }

    public boolean isInside(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + getScaledWidth() && mouseY >= y && mouseY < y + getScaledHeight();
    }

    // The 10 px strip above the box, where edit mode draws the module's name.
    public boolean isInsideHeader(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + getScaledWidth() && mouseY >= y - 10 && mouseY < y;
    }

    // The 6x6 corner at the bottom right of the scaled box, where edit mode draws the handle.
    public boolean isInsideResizeHandle(double mouseX, double mouseY) {
        double right = x + getScaledWidth();
        double bottom = y + getScaledHeight();
        return mouseX >= right - 6 && mouseX < right && mouseY >= bottom - 6 && mouseY < bottom;
    }

    public abstract void renderContent(GuiGraphicsExtractor graphics, Minecraft client, DeltaTracker deltaTracker,
                                       int contentX, int contentY, int contentWidth, int contentHeight);
}
