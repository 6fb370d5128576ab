// Stand-in for the host (Fabric), which cannot be had here: only what the mod calls.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
