// Stand-in for the host (Minecraft), which cannot be had here: only what the mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/**
 * Records each draw call of a frame as one text line: what it is, its position mapped through
 * pose(), its size or text, and its colour as AARRGGBB.
 */
public class GuiGraphicsExtractor {
    private final int width;
    private final int height;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<String> calls = new ArrayList<>();

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public List<String> calls() {
        return calls;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        box("fill", x1, y1, x2, y2, " " + hex(color));
    }

    public void outline(int x, int y, int width, int height, int color) {
        box("outline", x, y, x + width, y + height, " " + hex(color));
    }

    /**
     * Only records the call: the font and shadow flag are ignored, unlike Minecraft, which draws
     * the glyphs in that font, with a shadow when asked.
     */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        record("text", x, y, "'" + text + "' " + hex(color));
    }

    public void centeredText(Font font, String text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        centeredText(font, text.getString(), x, y, color);
    }

    public void item(ItemStack stack, int x, int y) {
        record("item", x, y, stack.getItem());
    }

    public void itemDecorations(Font font, ItemStack stack, int x, int y) {
        record("decorations", x, y, "count " + stack.getCount());
    }

    /**
     * Records the box but clips nothing after it, unlike Minecraft, where later draws are cut to
     * this rectangle until disableScissor.
     */
    public void enableScissor(int x1, int y1, int x2, int y2) {
        box("scissor", x1, y1, x2, y2, "");
    }

    public void disableScissor() {
        calls.add("end scissor");
    }

    private void box(String what, int x1, int y1, int x2, int y2, String rest) {
        Vector2f end = pose.transformPosition(new Vector2f(x2, y2));
        Vector2f start = pose.transformPosition(new Vector2f(x1, y1));
        calls.add(what + " " + num(start.x) + "," + num(start.y) + " " + num(end.x - start.x) + "x"
                + num(end.y - start.y) + rest);
    }

    private void record(String what, int x, int y, String rest) {
        Vector2f at = pose.transformPosition(new Vector2f(x, y));
        calls.add(what + " " + num(at.x) + "," + num(at.y) + " " + rest);
    }

    private static String num(float value) {
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.format("%.1f", value);
    }

    private static String hex(int color) {
        return String.format("%08X", color);
    }
}
