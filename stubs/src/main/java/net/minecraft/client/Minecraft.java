// Stand-in for the host (Minecraft), which cannot be had here: only what the mod calls.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public final Font font = new Font();
    public final Gui gui = new Gui(this);
    public final Options options = new Options();
    private final Deque<Long> frameTimes = new ArrayDeque<>();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Called by the game as it starts drawing a frame. */
    public void frameDrawn() {
        long now = System.nanoTime();
        frameTimes.addLast(now);
        while (now - frameTimes.peekFirst() >= 1_000_000_000L) {
            frameTimes.removeFirst();
        }
    }

    /** The frames drawn during the last second. */
    public int getFps() {
        return frameTimes.size();
    }
}
