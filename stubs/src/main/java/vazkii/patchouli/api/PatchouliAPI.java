// Stand-in for Patchouli: PatchouliAPI, giving the guide book stack that names a book.
package vazkii.patchouli.api;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class PatchouliAPI {
    private static final PatchouliAPI INSTANCE = new PatchouliAPI();
    public static final Item GUIDE_BOOK = ForgeRegistries.ITEMS.register("patchouli:guide_book", new Item(new Item.Properties()));

    public static PatchouliAPI get() {
        return INSTANCE;
    }

    // The book item with NBT "patchouli:book" = the book id; empty when no data/<ns>/patchouli_books/<name>/book.json defines it.
    public ItemStack getBookStack(ResourceLocation book) {
        String file = "data/" + book.m_135827_() + "/patchouli_books/" + book.m_135815_() + "/book.json";
        if (PatchouliAPI.class.getClassLoader().getResource(file) == null) return ItemStack.f_41583_;
        ItemStack stack = new ItemStack(GUIDE_BOOK);
        stack.m_41784_().m_128359_("patchouli:book", book.toString());
        return stack;
    }
}
