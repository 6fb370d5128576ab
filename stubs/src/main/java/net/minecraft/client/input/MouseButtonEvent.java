// Stand-in for the host (Minecraft), which cannot be had here: only what the mod calls.
package net.minecraft.client.input;

/** A mouse button pressed or released at x, y; button 0 is left, 1 right. */
public record MouseButtonEvent(double x, double y, int button) {
}
