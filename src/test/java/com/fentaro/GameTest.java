package com.fentaro;

import com.fentaro.client.module.HudModule;
import com.fentaro.client.module.ModuleManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in game with the mod once, and puts every module back to its defaults, through
 * the mod's own load(), before each test.
 */
public abstract class GameTest {
    protected static final Minecraft CLIENT = Minecraft.getInstance();
    protected static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("fentaro.json");
    private static String defaults;
    /** What the mod logged while the game started. */
    protected static String startLog;

    @BeforeEach
    void startOrReset() throws IOException {
        if (defaults == null) {
            Files.deleteIfExists(CONFIG);
            PrintStream err = System.err;
            ByteArrayOutputStream log = new ByteArrayOutputStream();
            System.setErr(new PrintStream(log, true));
            try {
                Main.start();
            } finally {
                System.setErr(err);
            }
            startLog = log.toString();
            ModuleManager.INSTANCE.save();
            defaults = Files.readString(CONFIG);
        }
        CLIENT.gui.setScreen(null);
        run("key W up", "key A up", "key S up", "key D up", "key SPACE up", "key RIGHT_SHIFT up",
                "mouse 0 0 0 up", "mouse 0 0 1 up", "tick 20", "size 640 360", "noplayer", "player 0 64 0 0");
        CLIENT.gui.setScreen(null);
        CLIENT.options.setCameraType(CameraType.FIRST_PERSON);
        ModuleManager.INSTANCE.setEditMode(false);
        Files.writeString(CONFIG, defaults);
        ModuleManager.INSTANCE.load();
        Files.delete(CONFIG);
    }

    /** Feeds commands to the game, as a person types them, and gives what it printed. */
    protected static List<String> run(String... commands) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bytes, true);
        for (String command : commands) {
            Main.command(command.split(" "), out);
        }
        return Arrays.asList(bytes.toString().split("\n"));
    }

    /** Left-clicks where the nth draw call of the current frame that holds the given text starts. */
    protected static void click(String drawn, int nth) {
        String line = run("frame").stream().filter(l -> l.contains(drawn)).skip(nth).findFirst().orElseThrow();
        String at = line.split(" ")[1].replace(',', ' ');
        run("mouse " + at + " 0 down", "mouse " + at + " 0 up");
    }

    /** Left-clicks a label, such as a button's. */
    protected static void click(String label) {
        click(" '" + label + "' ", 0);
    }

    protected static HudModule module(String id) {
        return ModuleManager.INSTANCE.getModules().stream().filter(m -> m.getId().equals(id)).findFirst().orElseThrow();
    }

    protected static JsonObject savedModule(String id) throws IOException {
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject().getAsJsonObject(id);
    }

    protected static String screenTitle() {
        return CLIENT.gui.screen() == null ? "none" : CLIENT.gui.screen().title.getString();
    }
}
