// Stand-in for the host (Minecraft), which cannot be had here: only what the mod calls.
package net.minecraft.world.item;

/** A count of one item, named by its id. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack("air", 0);

    private final String item;
    private final int count;

    public ItemStack(String item, int count) {
        this.item = item;
        this.count = count;
    }

    public String getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public boolean isEmpty() {
        return count <= 0;
    }
}
