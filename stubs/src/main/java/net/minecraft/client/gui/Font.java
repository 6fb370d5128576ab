// Stand-in for the host (Minecraft), which cannot be had here: only what the mod calls.
package net.minecraft.client.gui;

/** A fixed-width font: 6 px a character, 9 px a line. */
public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * 6;
    }
}
