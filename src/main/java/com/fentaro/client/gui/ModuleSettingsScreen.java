/*
 * Builds a centred settings panel for one HUD module. init works out the panel height from the
 * module's concrete type, then places widgets top to bottom with a running y cursor. It stores row
 * positions in fields that extractRenderState later uses to draw the scale value and the section
 * labels on top of the widgets. The toggle buttons save through ModuleManager and open a fresh
 * screen for the same module and parent, so labels and layout are rebuilt. Closing the panel saves
 * and returns to the parent screen.
 */
package com.fentaro.client.gui;

import com.fentaro.client.module.ArmorModule;
import com.fentaro.client.module.CrosshairModule;
import com.fentaro.client.module.HudModule;
import com.fentaro.client.module.KeystrokesModule;
import com.fentaro.client.module.ModuleManager;

import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModuleSettingsScreen extends Screen {
    /**
     * Each entry becomes one swatch, and the row width follows the count: 8 swatches give 8*20 +
     * 7*6 = 202 pixels, which leaves a 4-pixel margin on each side of the 210-pixel panel.
     */
    private static final int[] PRESET_COLORS = {
        0xFFFFFFFF, 0xFFFF5555, 0xFF55FF55, 0xFF5599FF,
        0xFFFFFF55, 0xFF55FFFF, 0xFFFF55FF, 0xFFFFA033
    };

    private static final int PANEL_WIDTH = 210;
    private static final int SWATCH_SIZE = 20;
    private static final int SWATCH_GAP = 6;

    private final HudModule module;
    private final Screen parent;

    private int panelX, panelY, panelHeight;
    private int scaleRowY;
    /**
     * -1 means the row does not exist, and extractRenderState skips a label while its y is
     * negative; outlineColorLabelY stays -1 for modules without an outline colour.
     */
    private int textColorLabelY = -1;
    private int outlineColorLabelY = -1;

    public ModuleSettingsScreen(HudModule module, Screen parent) {
        super(Component.literal(module.getDisplayName() + " Settings"));
        this.module = module;
        this.parent = parent;
    }

    @Override
    protected void init() {
        boolean isCrosshair = module instanceof CrosshairModule;
        boolean isKeystrokes = module instanceof KeystrokesModule;
        boolean isArmor = module instanceof ArmorModule;
        boolean hasOutlineColor = isKeystrokes || isArmor;

        // Calculate panel height
        int extraButtonRows = 0;
        if (isCrosshair) extraButtonRows++;
        if (isKeystrokes) extraButtonRows += 2; // spacebar + outline
        if (isArmor) extraButtonRows++; // outline
        // This must match the y steps below: 138 covers everything up to the Done button (y
        // reaches panelY+108 after the text colours, and Done sits 28 above the bottom). Each
        // button row adds 28 and an outline colour section adds 34; Keystrokes gives 138 + 56 + 34
        // = 228.
        panelHeight = 138 + extraButtonRows * 28 + (hasOutlineColor ? 34 : 0);

        panelX = (this.width - PANEL_WIDTH) / 2;
        panelY = (this.height - panelHeight) / 2;

        // Starts 40 pixels down, below the 24-pixel title bar.
        int y = panelY + 40;

        // Scale row — label drawn in extractRenderState, buttons clickable
        scaleRowY = y;
        // Each click moves the scale by 0.1 with no bounds applied here, and the change is written
        // to disk only when onClose saves.
        addRenderableWidget(new ThemedButton("-", panelX + 16, y, 22, 20, () -> {
            module.setScale(module.getScale() - 0.1);
        }));
        addRenderableWidget(new ThemedButton("+", panelX + PANEL_WIDTH - 38, y, 22, 20, () -> {
            module.setScale(module.getScale() + 0.1);
        }));
        // Only 20 is added, so the Text Color label sits directly under the scale buttons.
        y += 20;

        // Text Color label + swatches
        textColorLabelY = y;
        y += 14;
        // The method references bind the swatches to this module, so they read and write its live
        // colour.
        addColorSwatchRow(module::getColor, module::setColor, y);
        y += 34;

        // Edit Crosshair button
        if (module instanceof CrosshairModule crosshair) {
            addRenderableWidget(new ThemedButton("Edit Crosshair", panelX + 16, y, PANEL_WIDTH - 32, 20, () -> {
                // Saves before leaving, and passes this screen as the editor's parent so closing
                // the editor comes back here.
                ModuleManager.INSTANCE.save();
                minecraft.gui.setScreen(new CrosshairEditorScreen(crosshair, this));
            }));
            y += 28;
        }

        // Keystrokes toggles + Outline Color
        if (module instanceof KeystrokesModule keystrokes) {
            // Spacebar toggle
            String spacebarLabel = "Spacebar: " + (keystrokes.isShowSpacebar() ? "ON" : "OFF");
            addRenderableWidget(new ThemedButton(spacebarLabel, panelX + 16, y, PANEL_WIDTH - 32, 20, () -> {
                keystrokes.setShowSpacebar(!keystrokes.isShowSpacebar());
                ModuleManager.INSTANCE.save();
                // Button labels are fixed when built, so a new screen is opened to show the new
                // state (and, for the spacebar, the module's new height); passing the original
                // parent keeps Done returning to the right screen.
                minecraft.gui.setScreen(new ModuleSettingsScreen(module, parent));
            }));
            y += 28;

            // Outline toggle
            String outlineLabel = "Outline: " + (keystrokes.isShowOutline() ? "ON" : "OFF");
            addRenderableWidget(new ThemedButton(outlineLabel, panelX + 16, y, PANEL_WIDTH - 32, 20, () -> {
                keystrokes.setShowOutline(!keystrokes.isShowOutline());
                ModuleManager.INSTANCE.save();
                minecraft.gui.setScreen(new ModuleSettingsScreen(module, parent));
            }));
            y += 28;

            // Outline Color label + swatches
            outlineColorLabelY = y;
            y += 14;
            // Uses the outline colour accessors inherited from HudModule, which the armor branch
            // below also uses.
            addColorSwatchRow(module::getOutlineColor, module::setOutlineColor, y);
            y += 34;
        }

        // Armor outline toggle + outline color
        if (module instanceof ArmorModule armor) {
            String outlineLabel = "Outline: " + (armor.isShowOutline() ? "ON" : "OFF");
            addRenderableWidget(new ThemedButton(outlineLabel, panelX + 16, y, PANEL_WIDTH - 32, 20, () -> {
                armor.setShowOutline(!armor.isShowOutline());
                ModuleManager.INSTANCE.save();
                minecraft.gui.setScreen(new ModuleSettingsScreen(module, parent));
            }));
            y += 28;

            // Outline Color label + swatches
            outlineColorLabelY = y;
            y += 14;
            addColorSwatchRow(module::getOutlineColor, module::setOutlineColor, y);
            y += 34;
        }

        // Done button
        addRenderableWidget(new ThemedButton("Done", panelX + (PANEL_WIDTH - 100) / 2,
            panelY + panelHeight - 28, 100, 20, this::onClose));
    }

    private void addColorSwatchRow(IntSupplier getter,
                                   IntConsumer setter, int y) {
        // Worked example: 8*20 + 7*6 = 202, so startX = panelX + (210 - 202) / 2 = panelX + 4.
        int totalSwatchesWidth = PRESET_COLORS.length * SWATCH_SIZE + (PRESET_COLORS.length - 1) * SWATCH_GAP;
        int startX = panelX + (PANEL_WIDTH - totalSwatchesWidth) / 2;
        for (int color : PRESET_COLORS) {
            addRenderableWidget(new ColorSwatchWidget(color, getter, setter,
                startX, y, SWATCH_SIZE));
            startX += SWATCH_SIZE + SWATCH_GAP;
        }
    }

    /**
     * Order matters: the background and title bar are drawn before super so the widgets appear on
     * top, and the text is drawn after super so it overlays them.
     */
    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partial) {
        // Panel background
        graphics.fill(panelX, panelY, panelX + PANEL_WIDTH, panelY + panelHeight, 0xE0161616);

        // Title bar
        graphics.fill(panelX, panelY, panelX + PANEL_WIDTH, panelY + 24, 0xF0202020);
        graphics.outline(panelX, panelY, PANEL_WIDTH, panelHeight, 0x50FFFFFF);

        // Widgets (buttons)
        super.extractRenderState(graphics, mouseX, mouseY, partial);

        // Title text
        graphics.centeredText(this.font, this.title, panelX + PANEL_WIDTH / 2, panelY + (24 - this.font.lineHeight) / 2, 0xFFFFFFFF);

        // Scale value
        String scaleText = String.format("%.1fx", module.getScale());
        // The 6-pixel offset places the value between the - and + buttons in the 20-pixel row;
        // "%.1f" also hides float drift, so three +0.1 steps from 1.0 (1.3000000000000003) show as
        // "1.3x".
        graphics.centeredText(this.font, scaleText, panelX + PANEL_WIDTH / 2, scaleRowY + 6, 0xFFFFFFFF);

        // Section labels
        if (textColorLabelY >= 0) {
            graphics.centeredText(this.font, "Text Color", panelX + PANEL_WIDTH / 2, textColorLabelY, 0xFFAAAAAA);
        }
        if (outlineColorLabelY >= 0) {
            graphics.centeredText(this.font, "Outline Color", panelX + PANEL_WIDTH / 2, outlineColorLabelY, 0xFFAAAAAA);
        }
    }

    @Override
    public boolean isPauseScreen() {
        // Keeps the game running while the panel is open.
        return false;
    }

    @Override
    public void onClose() {
        // Scale changes made on this screen are persisted only by this call.
        ModuleManager.INSTANCE.save();
        minecraft.gui.setScreen(parent);
    }
}
