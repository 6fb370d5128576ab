// Stand-in for the host (Minecraft), which cannot be had here: only what the mod calls.
package net.minecraft.world.entity;

public abstract class LivingEntity {
}
