/*
 * Layout editor drawn over the live HUD. While it is open, the module manager is in edit mode.
 * Left-drags move or scale enabled, positionable modules, and right-clicks open a module's
 * settings. A press picks the target and mode, drags apply moves with clamping and centre snapping
 * or change the scale, and release clears this state. Closing turns edit mode off, saves, and
 * returns to the parent screen.
 */
package com.fentaro.client.gui;

import com.fentaro.client.module.HudModule;
import com.fentaro.client.module.ModuleManager;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class HudEditScreen extends Screen {

    /**
     * Distance in pixels from a screen centre line within which a dragged module's centre locks
     * onto it.
     */
    private static final int SNAP_THRESHOLD = 6;

    private final Screen parent;

    /**
     * Module being dragged, or null when none. resizingDragging says whether the drag scales
     * rather than moves it, and the offsets keep the grab point under the cursor.
     */
    private HudModule dragging;
    private boolean resizingDragging;
    private double dragOffsetX;
    private double dragOffsetY;

    /**
     * Set while the dragged module is locked to a centre axis, so the matching guide line is
     * drawn.
     */
    private boolean snappedX;
    private boolean snappedY;

    public HudEditScreen(Screen parent) {
        super(Component.literal("Edit HUD Layout"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Edit mode is switched on here and switched off only in onClose.
        ModuleManager.INSTANCE.setEditMode(true);

        this.addRenderableWidget(new ThemedButton("Done", this.width / 2 - 50, this.height - 28, 100, 20, this::onClose));
    }

    // No background, so the HUD stays visible while editing
    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        graphics.centeredText(this.font,
                "Left-drag to move / resize corner. Right-click a module for settings. Esc or Done to finish.",
                this.width / 2, 8, 0xFFFFFFFF);

        // Guides mark the screen centre lines the module is currently snapped to.
        if (snappedX) {
            graphics.fill(this.width / 2, 0, this.width / 2 + 1, this.height, 0xA0FFFF55);
        }
        if (snappedY) {
            graphics.fill(0, this.height / 2, this.width, this.height / 2 + 1, 0xA0FFFF55);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (super.mouseClicked(event, doubleClick)) {
            return true;
        }
        double mouseX = event.x();
        double mouseY = event.y();
        List<HudModule> modules = ModuleManager.INSTANCE.getModules();

        if (event.button() == 1) {
            // Right-click walks modules in the same last-to-first order as dragging. It saves,
            // then opens settings for the first enabled, positionable module whose body or header
            // is under the cursor.
            for (int i = modules.size() - 1; i >= 0; i--) {
                HudModule module = modules.get(i);
                if (!module.isEnabled() || !module.isPositionable()) {
                    continue;
                }
                if (module.isInside(mouseX, mouseY) || module.isInsideHeader(mouseX, mouseY)) {
                    ModuleManager.INSTANCE.save();
                    minecraft.gui.setScreen(new ModuleSettingsScreen(module, this));
                    return true;
                }
            }
            return false;
        }

        if (event.button() != 0) {
            return false;
        }

        // Iterate from the top-most module down so overlapping modules pick the visible one
        for (int i = modules.size() - 1; i >= 0; i--) {
            HudModule module = modules.get(i);
            if (!module.isEnabled() || !module.isPositionable()) {
                continue;
            }
            // The resize handle is tested before the body and header, so a press there scales the
            // module instead of moving it.
            if (module.isInsideResizeHandle(mouseX, mouseY)) {
                dragging = module;
                resizingDragging = true;
                return true;
            }
            if (module.isInside(mouseX, mouseY) || module.isInsideHeader(mouseX, mouseY)) {
                dragging = module;
                resizingDragging = false;
                dragOffsetX = mouseX - module.getX();
                dragOffsetY = mouseY - module.getY();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        if (dragging == null) {
            return super.mouseDragged(event, dragX, dragY);
        }

        double mouseX = event.x();
        double mouseY = event.y();

        if (resizingDragging) {
            snappedX = false;
            snappedY = false;
            // Scale is the cursor's distance from the module's top-left over its unscaled size,
            // averaged across both axes. A 100x20 module dragged to 150 and 40 pixels away gets
            // (1.5 + 2.0) / 2 = 1.75. Snap guides are off while resizing.
            double newScaledWidth = mouseX - dragging.getX();
            double newScaledHeight = mouseY - dragging.getY();
            double scaleX = newScaledWidth / dragging.getWidth();
            double scaleY = newScaledHeight / dragging.getHeight();
            dragging.setScale((scaleX + scaleY) / 2.0);
            return true;
        }

        double scaledWidth = dragging.getScaledWidth();
        double scaledHeight = dragging.getScaledHeight();
        // The top-left is clamped so the scaled module stays on screen. If the module is larger
        // than the screen, clamp pins it at 0.
        double newX = clamp(mouseX - dragOffsetX, 0, this.width - scaledWidth);
        double newY = clamp(mouseY - dragOffsetY, 0, this.height - scaledHeight);

        double moduleCenterX = newX + scaledWidth / 2;
        double moduleCenterY = newY + scaledHeight / 2;
        double screenCenterX = this.width / 2.0;
        double screenCenterY = this.height / 2.0;

        // Snapping compares centres. With a screen width of 480 and a 100-wide module at newX 186,
        // the centre 236 is 4 from 240, so newX becomes 190.
        snappedX = Math.abs(moduleCenterX - screenCenterX) < SNAP_THRESHOLD;
        snappedY = Math.abs(moduleCenterY - screenCenterY) < SNAP_THRESHOLD;
        if (snappedX) {
            newX = screenCenterX - scaledWidth / 2;
        }
        if (snappedY) {
            newY = screenCenterY - scaledHeight / 2;
        }

        dragging.setPosition(newX, newY);
        // The current screen size is stored with the position on every move.
        dragging.setReferenceScreenSize(this.width, this.height);
        return true;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Release ends any drag or resize and hides the guides.
        dragging = null;
        resizingDragging = false;
        snappedX = false;
        snappedY = false;
        return super.mouseReleased(event);
    }

    private static double clamp(double value, double min, double max) {
        // A max below min means the module does not fit, so it is pinned at min.
        if (max < min) {
            return min;
        }
        return Math.max(min, Math.min(max, value));
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void onClose() {
        // Edit mode is turned off before saving and returning to the parent.
        ModuleManager.INSTANCE.setEditMode(false);
        ModuleManager.INSTANCE.save();
        minecraft.gui.setScreen(parent);
    }
}
