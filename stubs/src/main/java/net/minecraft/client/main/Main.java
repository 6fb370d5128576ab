// Stand-in for the game (Minecraft with Fabric Loader), which cannot be had here: it loads the mod
// through fabric.mod.json and lets a person drive it with typed commands.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

/**
 * Commands, one a line: key NAME down|up, mouse X Y BUTTON down|up, move X Y, tick [N], frame,
 * size W H, player X Y Z YAW, noplayer, armor SLOT ITEM [COUNT].
 */
public final class Main {
    private static final Map<String, Integer> KEYS = Map.of(
            "W", GLFW.GLFW_KEY_W, "A", GLFW.GLFW_KEY_A, "S", GLFW.GLFW_KEY_S, "D", GLFW.GLFW_KEY_D,
            "SPACE", GLFW.GLFW_KEY_SPACE, "RIGHT_SHIFT", GLFW.GLFW_KEY_RIGHT_SHIFT, "ESCAPE", GLFW.GLFW_KEY_ESCAPE);

    private static final Minecraft CLIENT = Minecraft.getInstance();
    private static double mouseX;
    private static double mouseY;
    private static int heldButton = -1;

    public static void main(String[] args) throws IOException {
        start();
        run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
    }

    /** Loads the mod's entrypoints from fabric.mod.json, then fires CLIENT_STARTED. */
    public static void start() throws IOException {
        JsonObject entrypoints;
        try (var reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // A player exists from start-up here, standing at y 64, before any entrypoint runs; in
        // Minecraft the client has no player until a world is joined.
        CLIENT.player = new LocalPlayer();
        CLIENT.player.y = 64;
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name.getAsString())).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
        }
        ClientLifecycleEvents.CLIENT_STARTED.invoke(CLIENT);
    }

    private static Object create(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }

    /** Runs commands until the input ends, then fires CLIENT_STOPPING. */
    public static void run(BufferedReader in, PrintStream out) throws IOException {
        for (String line; (line = in.readLine()) != null; ) {
            try {
                command(line.trim().split("\\s+"), out);
            } catch (RuntimeException e) {
                out.println("Cannot read: " + line);
            }
        }
        ClientLifecycleEvents.CLIENT_STOPPING.invoke(CLIENT);
    }

    public static void command(String[] words, PrintStream out) {
        Screen screen = CLIENT.gui.screen();
        switch (words[0]) {
            case "key" -> {
                int key = KEYS.get(words[1]);
                boolean down = pressed(words[2]);
                KeyMapping.set(InputConstants.Type.KEYSYM, key, down);
                // Keys never reach the open screen here, though Minecraft passes them to it;
                // Escape just closes it.
                if (key == GLFW.GLFW_KEY_ESCAPE && down && screen != null) {
                    screen.onClose();
                }
            }
            case "mouse" -> {
                mouseX = Double.parseDouble(words[1]);
                mouseY = Double.parseDouble(words[2]);
                int button = Integer.parseInt(words[3]);
                boolean down = pressed(words[4]);
                heldButton = down ? button : -1;
                MouseButtonEvent event = new MouseButtonEvent(mouseX, mouseY, button);
                if (screen == null) {
                    KeyMapping.set(InputConstants.Type.MOUSE, button, down);
                } else if (down) {
                    screen.mouseClicked(event, false);
                } else {
                    screen.mouseReleased(event);
                }
            }
            case "move" -> {
                double x = Double.parseDouble(words[1]);
                double y = Double.parseDouble(words[2]);
                if (screen != null && heldButton >= 0) {
                    screen.mouseDragged(new MouseButtonEvent(x, y, heldButton), x - mouseX, y - mouseY);
                }
                mouseX = x;
                mouseY = y;
            }
            case "tick" -> {
                int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < ticks; i++) {
                    // A tick here only runs the end-of-tick listeners; unlike in Minecraft,
                    // nothing in the world or the player changes during it.
                    ClientTickEvents.END_CLIENT_TICK.invoke(CLIENT);
                }
            }
            case "frame" -> {
                out.println("screen: " + (screen == null ? "none" : screen.title.getString()));
                frame().forEach(out::println);
            }
            case "size" -> {
                CLIENT.gui.width = Integer.parseInt(words[1]);
                CLIENT.gui.height = Integer.parseInt(words[2]);
                if (screen != null) {
                    screen.init(CLIENT, CLIENT.gui.width, CLIENT.gui.height);
                }
            }
            case "player" -> {
                LocalPlayer player = CLIENT.player == null ? new LocalPlayer() : CLIENT.player;
                player.x = Double.parseDouble(words[1]);
                player.y = Double.parseDouble(words[2]);
                player.z = Double.parseDouble(words[3]);
                player.yRot = Float.parseFloat(words[4]);
                CLIENT.player = player;
            }
            case "noplayer" -> CLIENT.player = null;
            case "armor" -> CLIENT.player.equipment.put(EquipmentSlot.valueOf(words[1].toUpperCase()),
                    new ItemStack(words[2], words.length > 3 ? Integer.parseInt(words[3]) : 1));
            default -> throw new IllegalArgumentException(words[0]);
        }
    }

    private static boolean pressed(String word) {
        if (!word.equals("down") && !word.equals("up")) {
            throw new IllegalArgumentException(word);
        }
        return word.equals("down");
    }

    /** Draws one frame, the HUD and then the open screen, and gives its draw calls. */
    private static List<String> frame() {
        CLIENT.frameDrawn();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(CLIENT.gui.width, CLIENT.gui.height);
        HudElementRegistry.extractRenderState(graphics, DeltaTracker.ZERO);
        Screen screen = CLIENT.gui.screen();
        if (screen != null) {
            screen.extractBackground(graphics, (int) mouseX, (int) mouseY, 0);
            screen.extractRenderState(graphics, (int) mouseX, (int) mouseY, 0);
        }
        return graphics.calls();
    }
}
