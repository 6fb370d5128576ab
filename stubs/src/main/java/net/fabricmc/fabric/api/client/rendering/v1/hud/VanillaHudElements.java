// Stand-in for the host (Fabric), which cannot be had here: only what the mod calls.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.resources.Identifier;

public final class VanillaHudElements {
    public static final Identifier CROSSHAIR = Identifier.fromNamespaceAndPath("minecraft", "crosshair");
    public static final Identifier CHAT = Identifier.fromNamespaceAndPath("minecraft", "chat");
}
