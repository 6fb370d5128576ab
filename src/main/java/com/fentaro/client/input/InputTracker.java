package com.fentaro.client.input;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;

/**
 * Reads the movement and mouse key mappings once a client tick. A button that is down at a tick
 * after being up at the one before counts one click; the clicks of the last 20 ticks (one second)
 * give the clicks per second.
 */
public final class InputTracker {
    public static final InputTracker INSTANCE = new InputTracker();

    private static final int WINDOW_TICKS = 20;

    private final boolean[] leftClicks = new boolean[WINDOW_TICKS];
    private final boolean[] rightClicks = new boolean[WINDOW_TICKS];
    private int tickIndex;

    private boolean up;
    private boolean down;
    private boolean left;
    private boolean right;
    private boolean jump;
    private boolean leftClickDown;
    private boolean rightClickDown;

    private InputTracker() {}

    public void tick(Minecraft client) {
        Options options = client.options;
        up = options.keyUp.isDown();
        down = options.keyDown.isDown();
        left = options.keyLeft.isDown();
        right = options.keyRight.isDown();
        jump = options.keyJump.isDown();

        boolean attack = options.keyAttack.isDown();
        boolean use = options.keyUse.isDown();
        // Each slot holds one tick's click and is overwritten 20 ticks later.
        tickIndex = (tickIndex + 1) % WINDOW_TICKS;
        leftClicks[tickIndex] = attack && !leftClickDown;
        rightClicks[tickIndex] = use && !rightClickDown;
        leftClickDown = attack;
        rightClickDown = use;
    }

    public boolean isUp() { return up; }
    public boolean isDown() { return down; }
    public boolean isLeft() { return left; }
    public boolean isRight() { return right; }
    public boolean isJump() { return jump; }
    public boolean isLeftClickDown() { return leftClickDown; }
    public boolean isRightClickDown() { return rightClickDown; }

    public int getLeftCps() { return count(leftClicks); }
    public int getRightCps() { return count(rightClicks); }

    private static int count(boolean[] clicks) {
        int n = 0;
        for (boolean click : clicks) {
            if (click) n++;
        }
        return n;
    }
}
