// Stand-in for the host (Minecraft), which cannot be had here: only what the mod calls.
package net.minecraft.client.gui.narration;

public enum NarratedElementType {
    TITLE
}
