/*
 * Main settings panel: a centred box with one toggle row per registered module, a gear button
 * beside modules that have settings, and footer buttons to edit the HUD layout or close. init
 * computes the layout from the module count and stores the panel bounds in fields, which drawing
 * then reuses for the background. Every exit from this screen saves module state first, and the
 * sub-screens get this screen as the parent to return to.
 */
package com.fentaro.client.gui;

import com.fentaro.client.module.HudModule;
import com.fentaro.client.module.ModuleManager;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ClickGuiScreen extends Screen {

    private static final int PANEL_WIDTH = 244;
    private static final int PADDING = 10;
    private static final int TITLE_HEIGHT = 22;
    private static final int ROW_HEIGHT = 22;
    private static final int ROW_SPACING = 4;
    private static final int GEAR_SIZE = 22;
    private static final int GEAR_GAP = 4;
    private static final int FOOTER_HEIGHT = 26;

    private static final int COLOR_PANEL_BG = 0xE0161616;
    private static final int COLOR_TITLE_BG = 0xF0202020;
    private static final int COLOR_PANEL_BORDER = 0x50FFFFFF;

    private int panelX;
    private int panelY;
    private int panelHeight;

    public ClickGuiScreen() {
        super(Component.literal("Fenwick's PvP Hud Settings"));
    }

    @Override
    protected void init() {
        List<HudModule> modules = ModuleManager.INSTANCE.getModules();
        // Row height plus the gaps between rows. Math.max keeps zero modules at 0 rather than -4.
        // With 6 modules: 6*22 + 5*4 = 152, so panelHeight = 22+10+152+10+26+10 = 230.
        int rowsHeight = modules.size() * ROW_HEIGHT + Math.max(0, modules.size() - 1) * ROW_SPACING;
        panelHeight = TITLE_HEIGHT + PADDING + rowsHeight + PADDING + FOOTER_HEIGHT + PADDING;
        panelX = (width - PANEL_WIDTH) / 2;
        panelY = (height - panelHeight) / 2;

        int rowY = panelY + TITLE_HEIGHT + PADDING;
        int fullRowWidth = PANEL_WIDTH - PADDING * 2;
        // The full width is 244 - 20 = 224. Rows with a gear drop the gear and its gap, leaving
        // 224 - 22 - 4 = 198.
        int narrowRowWidth = fullRowWidth - GEAR_SIZE - GEAR_GAP;

        for (HudModule module : modules) {
            boolean showGear = module.hasSettings();
            int toggleWidth = showGear ? narrowRowWidth : fullRowWidth;
            addRenderableWidget(new ModuleToggleWidget(module, panelX + PADDING, rowY, toggleWidth, ROW_HEIGHT));
            if (showGear) {
                addRenderableWidget(new IconButtonWidget(
                        "\u2699",
                        module.getDisplayName() + " Settings",
                        panelX + PADDING + toggleWidth + GEAR_GAP,
                        rowY,
                        GEAR_SIZE,
                        () -> {
                            // State is saved before switching screens, the same as the other exits
                            // from this panel.
                            ModuleManager.INSTANCE.save();
                            minecraft.gui.setScreen(new ModuleSettingsScreen(module, this));
                        }
                ));
            }
            rowY += ROW_HEIGHT + ROW_SPACING;
        }

        // The footer sits in the bottom band, nudged down 4 pixels. The two buttons split the
        // inner width minus a 6-pixel gap: (244 - 20 - 6) / 2 = 109 each.
        int footerY = panelY + panelHeight - FOOTER_HEIGHT - PADDING + 4;
        int footerButtonWidth = (PANEL_WIDTH - PADDING * 2 - 6) / 2;

        addRenderableWidget(new ThemedButton(
                "Edit Layout",
                panelX + PADDING,
                footerY,
                footerButtonWidth,
                20,
                () -> {
                    ModuleManager.INSTANCE.save();
                    minecraft.gui.setScreen(new HudEditScreen(this));
                }
        ));

        addRenderableWidget(new ThemedButton(
                "Done",
                panelX + PADDING + footerButtonWidth + 6,
                footerY,
                footerButtonWidth,
                20,
                this::onClose
        ));
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running behind the panel.
        return false;
    }

    @Override
    public boolean isInGameUi() {
        return false;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        // The background and border are drawn before super so the widgets land on top. The title
        // is then centred vertically in the 22-pixel bar.
        graphics.fill(panelX, panelY, panelX + PANEL_WIDTH, panelY + panelHeight, COLOR_PANEL_BG);
        graphics.fill(panelX, panelY, panelX + PANEL_WIDTH, panelY + TITLE_HEIGHT, COLOR_TITLE_BG);
        graphics.outline(panelX, panelY, PANEL_WIDTH, panelHeight, COLOR_PANEL_BORDER);

        super.extractRenderState(graphics, mouseX, mouseY, delta);

        graphics.centeredText(font, title, panelX + PANEL_WIDTH / 2, panelY + (TITLE_HEIGHT - font.lineHeight) / 2, 0xFFFFFFFF);
    }

    @Override
    public void onClose() {
        // Saving here means closing by Escape or by Done both keep the toggles.
        ModuleManager.INSTANCE.save();
        minecraft.gui.setScreen(null);
    }
}
