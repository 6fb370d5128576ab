// Stand-in for the host (Minecraft), which cannot be had here: only what the mod calls.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    HEAD, CHEST, LEGS, FEET
}
