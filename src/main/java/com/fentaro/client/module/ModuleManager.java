/*
 * Keeps one shared list of HUD modules, draws them each frame and stores their state in a JSON
 * file in the Fabric config directory. renderAll walks the list in registration order. For each
 * module it moves the module in proportion when the GUI size differs from the size it was placed
 * on, pulls it back onto the screen, draws an edit-mode frame when editMode is set, and then draws
 * the module's content inside a clipped box. load and save map each module id to a SavedState
 * record. load only changes modules already in the list, so modules must be registered before load
 * runs.
 */
package com.fentaro.client.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.fentaro.FentaRo;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public final class ModuleManager {
    /**
     * The constructor is private, so this is the only instance.
     */
    public static final ModuleManager INSTANCE = new ModuleManager();

    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("fentaro.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Registration order is drawing order, so later modules paint over earlier ones; getModules
     * hands out this same list.
     */
    private final List<HudModule> modules = new ArrayList<>();
    private boolean editMode = false;

    private ModuleManager() {}

    public void register(HudModule module) {
        modules.add(module);
    }

    public List<HudModule> getModules() {
        return modules;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void renderAll(GuiGraphicsExtractor graphics, DeltaTracker tracker) {
        Minecraft client = Minecraft.getInstance();
        int screenWidth = graphics.guiWidth();
        int screenHeight = graphics.guiHeight();
        for (HudModule module : modules) {
            // Disabled and non-positionable modules are skipped before the rescale and clamp, so
            // their stored positions are never adjusted here.
            if (!module.isEnabled() || !module.isPositionable())
                continue;
            // Rescaling runs first so the proportional move uses the old position; the clamp then
            // pulls back any box the move pushed past an edge.
            rescaleForScreenSize(module, screenWidth, screenHeight);
            clampToScreen(module, screenWidth, screenHeight);
            int x = (int) Math.round(module.getX());
            int y = (int) Math.round(module.getY());
            int w = (int) Math.round(module.getWidth());
            int h = (int) Math.round(module.getHeight());
            double sc = module.getScale();
            // Ceiling keeps the box at least as large as the scaled content: width 45 at scale 1.5
            // gives 67.5, which becomes 68.
            int scaledW = (int) Math.ceil(w * sc);
            int scaledH = (int) Math.ceil(h * sc);
            if (editMode) {
                graphics.fill(x, y, x + scaledW, y + scaledH, 0x60000000);
                graphics.outline(x, y, scaledW, scaledH, 0xFFFFFFFF);
                // The name sits 10 pixels above the box.
                graphics.text(client.font, module.getDisplayName(), x, y - 10, 0xFFFFFF00, true);
                // Resize handle at the bottom-right corner of the scaled box.
                graphics.fill(x + scaledW - 6, y + scaledH - 6, x + scaledW, y + scaledH, 0xFFFFFFFF);
            }
            // Content is clipped to the scaled box, so anything drawn past it is cut off.
            graphics.enableScissor(x, y, x + scaledW, y + scaledH);
            if (sc != 1.0) {
                graphics.pose().pushMatrix();
                // Translate, scale, translate back scales around (x, y): the top-left corner stays
                // fixed and content grows right and down, while the 3-pixel inset passed below
                // becomes 3*sc on screen.
                graphics.pose().translate(x, y);
                graphics.pose().scale((float) sc);
                graphics.pose().translate(-x, -y);
                module.renderContent(graphics, client, tracker, x + 3, y + 3, w - 6, h - 6);
                // Popping here keeps this module's scale from leaking into the next module.
                graphics.pose().popMatrix();
            } else {
                module.renderContent(graphics, client, tracker, x + 3, y + 3, w - 6, h - 6);
            }
            graphics.disableScissor();
        }
    }

    // If the screen size changed since a module was last placed, move it proportionally to the new
    // size and remember the new size as its reference.
    private static void rescaleForScreenSize(HudModule module, int screenWidth, int screenHeight) {
        int refW = module.getReferenceScreenWidth();
        int refH = module.getReferenceScreenHeight();
        // A reference size of zero or less means the module was never placed, so the current
        // screen is adopted without moving it.
        if (refW <= 0 || refH <= 0) {
            module.setReferenceScreenSize(screenWidth, screenHeight);
            return;
        }
        if (refW == screenWidth && refH == screenHeight) {
            return;
        }
        // Only position scales, not size: x 100 placed on a 400-wide screen becomes x 200 when the
        // width grows to 800.
        double factorX = screenWidth / (double) refW;
        double factorY = screenHeight / (double) refH;
        module.setPosition(module.getX() * factorX, module.getY() * factorY);
        module.setReferenceScreenSize(screenWidth, screenHeight);
    }

    // Clamp a module (using its scaled width/height) back onto the visible screen.
    private static void clampToScreen(HudModule module, int screenWidth, int screenHeight) {
        double scaledW = module.getScaledWidth();
        double scaledH = module.getScaledHeight();
        // If the box is wider than the screen, maxX is 0 and the module is pinned to the left
        // edge; with screen 320 and scaled width 100, x 250 is clamped to 220.
        double maxX = Math.max(0, screenWidth - scaledW);
        double maxY = Math.max(0, screenHeight - scaledH);
        double nx = Math.min(Math.max(module.getX(), 0), maxX);
        double ny = Math.min(Math.max(module.getY(), 0), maxY);
        // The position is written only when the clamp actually moved it.
        if (nx != module.getX() || ny != module.getY()) {
            module.setPosition(nx, ny);
        }
    }

    public void load() {
        // With no file, every module keeps its current state.
        if (!Files.exists(CONFIG_PATH))
            return;
        try (Reader reader = Files.newBufferedReader(CONFIG_PATH, StandardCharsets.UTF_8)) {
            // The anonymous TypeToken subclass keeps the generic Map type so Gson builds
            // SavedState values.
            Type type = new TypeToken<Map<String, SavedState>>() {
            }.getType();
            // An empty file gives null here. I/O and parse errors are caught below.
            Map<String, SavedState> saved = GSON.fromJson(reader, type);
            // Parsing finishes before the loop, so on a read or parse error no module has been
            // changed.
            if (saved == null)
                return;
            for (HudModule module : modules) {
                // Modules with no entry keep their state, and entries with unknown ids are
                // ignored.
                SavedState state = saved.get(module.getId());
                if (state == null)
                    continue;
                module.setEnabled(state.enabled);
                module.setPosition(state.x, state.y);
                // The reference size is restored with the position so the next renderAll rescales
                // from the screen the position was saved on.
                module.setReferenceScreenSize(state.referenceScreenWidth, state.referenceScreenHeight);
                module.setSize(state.width, state.height);
                // A stored scale of zero or less becomes 1.0, and a stored color of 0 becomes
                // opaque white, so a fully transparent black color is never restored.
                module.setScale(state.scale <= 0 ? 1.0 : state.scale);
                module.setColor(state.color != 0 ? state.color : 0xFFFFFFFF);
                module.setOutlineColor(state.outlineColor != 0 ? state.outlineColor : 0xFFFFFFFF);
                // A null pixel array leaves the crosshair's current pattern in place.
                if (module instanceof CrosshairModule crosshair && state.pixels != null) {
                    crosshair.setPixels(state.pixels);
                }
                if (module instanceof KeystrokesModule keystrokes) {
                    keystrokes.setShowSpacebar(state.showSpacebar);
                    keystrokes.setShowOutline(state.showOutline);
                }
                if (module instanceof ArmorModule armor) {
                    armor.setShowOutline(state.showOutline);
                }
            }
        } catch (IOException | JsonParseException e) {
            FentaRo.LOGGER.warn("Failed to load fentaro.json, using defaults", e);
        }
    }

    public void save() {
        // LinkedHashMap keeps registration order in the file; if two modules share an id, the
        // later one's state wins.
        Map<String, SavedState> saved = new LinkedHashMap<>();
        for (HudModule module : modules) {
            saved.put(module.getId(), new SavedState(module));
        }
        try {
            // Creates the config directory if it is missing, before the file is opened for
            // writing.
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH, StandardCharsets.UTF_8)) {
                GSON.toJson(saved, writer);
            }
        } catch (IOException e) {
            FentaRo.LOGGER.warn("Failed to save fentaro.json", e);
        }
    }

    /**
     * One flat record holds every field any module type needs; fields unused by a module's type
     * keep their zero value.
     */
    private static final class SavedState {
        boolean enabled;
        double x;
        double y;
        int referenceScreenWidth;
        int referenceScreenHeight;
        double width;
        double height;
        double scale;
        int color;
        int outlineColor;
        boolean[] pixels;
        boolean showSpacebar;
        boolean showOutline;

        SavedState(HudModule module) {
            enabled = module.isEnabled();
            x = module.getX();
            y = module.getY();
            referenceScreenWidth = module.getReferenceScreenWidth();
            referenceScreenHeight = module.getReferenceScreenHeight();
            width = module.getWidth();
            height = module.getHeight();
            scale = module.getScale();
            color = module.getColor();
            outlineColor = module.getOutlineColor();
            if (module instanceof CrosshairModule crosshair) {
                pixels = crosshair.getPixelsCopy();
            }
            if (module instanceof KeystrokesModule keystrokes) {
                showSpacebar = keystrokes.isShowSpacebar();
                showOutline = keystrokes.isShowOutline();
            }
            if (module instanceof ArmorModule armor) {
                showOutline = armor.isShowOutline();
            }
        }
    }
}
