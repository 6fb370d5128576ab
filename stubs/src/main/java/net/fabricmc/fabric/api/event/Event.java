// Stand-in for the host (Fabric), which cannot be had here: only what the mod calls.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;

/** Listeners of one client event, called in the order that they registered. */
public final class Event {
    private final List<Consumer<Minecraft>> listeners = new ArrayList<>();

    public void register(Consumer<Minecraft> listener) {
        listeners.add(listener);
    }

    public void invoke(Minecraft client) {
        listeners.forEach(listener -> listener.accept(client));
    }
}
