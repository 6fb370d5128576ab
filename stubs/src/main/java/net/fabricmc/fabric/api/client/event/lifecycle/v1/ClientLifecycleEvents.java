// Stand-in for the host (Fabric), which cannot be had here: only what the mod calls.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;

public final class ClientLifecycleEvents {
    public static final Event CLIENT_STARTED = new Event();
    public static final Event CLIENT_STOPPING = new Event();
}
