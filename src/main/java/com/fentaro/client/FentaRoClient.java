/*
 * Connects the client side at startup. It registers the HUD modules with the shared manager and
 * draws them all as one HUD element placed before chat. It also swaps the vanilla crosshair for
 * the module's own crosshair while that module is enabled. Module state is loaded once the client
 * has started and saved as it stops. At the end of every tick, input goes to the tracker, and
 * presses of the bound key open the settings panel.
 */
package com.fentaro.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.fentaro.FentaRo;
import com.fentaro.client.gui.ClickGuiScreen;
import com.fentaro.client.input.InputTracker;
import com.fentaro.client.module.ArmorModule;
import com.fentaro.client.module.CoordinatesModule;
import com.fentaro.client.module.CpsModule;
import com.fentaro.client.module.CrosshairModule;
import com.fentaro.client.module.FpsModule;
import com.fentaro.client.module.KeystrokesModule;
import com.fentaro.client.module.ModuleManager;
import com.fentaro.client.module.ThirdPersonNametagModule;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

public class FentaRoClient implements ClientModInitializer {

    /**
     * Created and registered when the class loads. The default key is right shift, filed under the
     * miscellaneous category.
     */
    public static final KeyMapping OPEN_CLICKGUI = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            "key.fentaro.open_clickgui",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_RIGHT_SHIFT,
            KeyMapping.Category.MISC
    ));

    @Override
    public void onInitializeClient() {
        // Kept in a local so the crosshair replacement below can query and draw this exact
        // registered instance.
        CrosshairModule crosshairModule = new CrosshairModule();

        ModuleManager.INSTANCE.register(new FpsModule());
        ModuleManager.INSTANCE.register(new CoordinatesModule());
        ModuleManager.INSTANCE.register(new CpsModule());
        ModuleManager.INSTANCE.register(new KeystrokesModule());
        ModuleManager.INSTANCE.register(new ArmorModule());
        ModuleManager.INSTANCE.register(crosshairModule);
        ModuleManager.INSTANCE.register(ThirdPersonNametagModule.INSTANCE);

        HudElementRegistry.attachElementBefore(
                VanillaHudElements.CHAT,
                FentaRo.id("modules"),
                (graphics, tracker) -> ModuleManager.INSTANCE.renderAll(graphics, tracker)
        );

        // The custom crosshair replaces the vanilla one only while the module is enabled
        HudElementRegistry.replaceElement(VanillaHudElements.CROSSHAIR, original -> (graphics, tracker) -> {
            if (crosshairModule.isEnabled()) {
                crosshairModule.renderCrosshair(graphics);
            } else {
                original.extractRenderState(graphics, tracker);
            }
        });

        // load runs only at CLIENT_STARTED, so every module registered above already exists when
        // saved state is applied.
        ClientLifecycleEvents.CLIENT_STARTED.register(client -> ModuleManager.INSTANCE.load());
        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> ModuleManager.INSTANCE.save());

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            InputTracker.INSTANCE.tick(client);
            // Queued presses are drained in a loop so none carry over to later ticks. The panel
            // opens only when no screen is showing, so pressing the key inside another menu does
            // nothing.
            while (OPEN_CLICKGUI.consumeClick()) {
                if (client.gui.screen() == null) {
                    client.gui.setScreen(new ClickGuiScreen());
                }
            }
        });
    }
}
