// Stand-in for the host (Fabric), which cannot be had here: only what the mod calls.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

/** The HUD elements in drawing order, starting with the vanilla crosshair and chat. */
public final class HudElementRegistry {
    public static final List<Identifier> ORDER = new ArrayList<>(List.of(VanillaHudElements.CROSSHAIR, VanillaHudElements.CHAT));
    private static final Map<Identifier, HudElement> ELEMENTS = new HashMap<>(Map.of(
            // A plain plus in the middle of the screen.
            VanillaHudElements.CROSSHAIR, (graphics, tracker) -> {
                int x = graphics.guiWidth() / 2;
                int y = graphics.guiHeight() / 2;
                graphics.fill(x - 4, y, x + 5, y + 1, 0xFFFFFFFF);
                graphics.fill(x, y - 4, x + 1, y + 5, 0xFFFFFFFF);
            },
            // No chat messages in the stand-in.
            VanillaHudElements.CHAT, (graphics, tracker) -> {}));

    public static void attachElementBefore(Identifier before, Identifier id, HudElement element) {
        ORDER.add(ORDER.indexOf(before), id);
        ELEMENTS.put(id, element);
    }

    public static void replaceElement(Identifier id, Function<HudElement, HudElement> replacer) {
        ELEMENTS.put(id, replacer.apply(ELEMENTS.get(id)));
    }

    public static void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        for (Identifier id : ORDER) {
            ELEMENTS.get(id).extractRenderState(graphics, deltaTracker);
        }
    }
}
