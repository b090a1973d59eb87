/*
 * Generates this mod's crafting and cooking recipes as data by passing each builder's result to
 * the writer given to the single overridden method. Shaped recipes map grid letters to items, and
 * shapeless recipes turn one item into nine of another. At the end, two helper calls per cooked
 * input add cooking recipes. Every recipe shares the group "origincore" and one unlock criterion
 * named "origin", tied to a YAOGUANGY item entering the inventory. The items form a chain that
 * starts with items cooked from YAOGUANGY and XIAJIEY and ends at QIJI, which needs eight
 * different crafted parts.
 */
package com.veltatec.origin.data;

import com.veltatec.origin.block.ModBlocks;
import com.veltatec.origin.item.ModItems;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

/**
 * The one override below is all this provider adds, so a recipe exists only if that method passes
 * it to the writer.
 */
public class ModRecipesGen extends RecipeProvider {
    /**
     * Hands the pack output straight to the parent provider, which uses it for where generated
     * recipes are written.
     */
    public ModRecipesGen(PackOutput pOutput) {
        super(pOutput);
    }

    /**
     * Each builder chain ends in a call that takes pWriter, and a chain without that last call
     * would produce nothing. No recipe reads another, so the order of the blocks does not change
     * the output.
     */
    @Override
    protected void m_245200_(Consumer<FinishedRecipe> pWriter) {
        // Nine YINGHUA filling the whole grid make one YINGK block. A YINGHUA craft below yields
        // 4, so three of those crafts (12) cover one block with 3 left over.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.YINGK.get())
                .m_126130_("AAA")
                .m_126130_("AAA")
                .m_126130_("AAA")
                .m_126127_('A', ModItems.YINGHUA.get()).m_126145_("origincore")
                .m_126132_("origin", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_()
                        .m_151445_(ModItems.YAOGUANGY.get()).m_45077_()))
                .m_176498_(pWriter);

        // A ring of eight MOYINGLI around one vanilla item in the centre gives one MOYINGD, which
        // QIJI and XUANCAID later need.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.MOYINGD.get())
                .m_126130_("AAA")
                .m_126130_("ABA")
                .m_126130_("AAA")
                .m_126127_('A', ModItems.MOYINGLI.get())
                .m_126127_('B', Items.f_42415_.m_5456_()).m_126145_("origincore")
                .m_126132_("origin", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_()
                        .m_151445_(ModItems.YAOGUANGY.get()).m_45077_()))
                .m_176498_(pWriter);

        // Shapeless, so one GUANG in any slot gives 9 GUANGL. No recipe here turns GUANGL back
        // into GUANG.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.GUANGL.get(), 9)
                .m_126209_(ModItems.GUANG.get())
                .m_126145_("origincore")
                .m_126132_("origin", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_()
                        .m_151445_(ModItems.YAOGUANGY.get()).m_45077_()))
                .m_176498_(pWriter);

        // The same one-to-nine split for SHANYAO into SHANYAOL. YEGUANGF takes 4 SHANYAOL per
        // craft, so one split covers two of those crafts with 1 spare.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.SHANYAOL.get(), 9)
                .m_126209_(ModItems.SHANYAO.get())
                .m_126145_("origincore")
                .m_126132_("origin", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_()
                        .m_151445_(ModItems.YAOGUANGY.get()).m_45077_()))
                .m_176498_(pWriter);

        // The same split for TIANKONG into 9 TIANKONGL. TIANKONGL is not an ingredient in any
        // recipe here.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.TIANKONGL.get(), 9)
                .m_126209_(ModItems.TIANKONG.get())
                .m_126145_("origincore")
                .m_126132_("origin", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_()
                        .m_151445_(ModItems.YAOGUANGY.get()).m_45077_()))
                .m_176498_(pWriter);

        // The same split for YEGUANG into 9 YEGUANGL, the corner item of YEGUANGF. One YEGUANG
        // covers two YEGUANGF crafts (8) with 1 spare.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.YEGUANGL.get(), 9)
                .m_126209_(ModItems.YEGUANG.get())
                .m_126145_("origincore")
                .m_126132_("origin", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_()
                        .m_151445_(ModItems.YAOGUANGY.get()).m_45077_()))
                .m_176498_(pWriter);

        // Spaces in a row are slots that must stay empty, so this plus shape uses five slots.
        // GUANG sits in the centre, the F item above, left and right of it, and the D item below.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.SHANYAO.get())
                .m_126130_(" F ")
                .m_126130_("FAF")
                .m_126130_(" D ")
                .m_126127_('A', ModItems.GUANG.get())
                .m_126127_('F', Items.f_42415_.m_5456_())
                .m_126127_('D', Items.f_42612_.m_5456_()).m_126145_("origincore")
                .m_126132_("origin", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_()
                        .m_151445_(ModItems.YAOGUANGY.get()).m_45077_()))
                .m_176498_(pWriter);

        // Four copies of one vanilla item around a SHANYAO in the centre give one YEGUANG.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.YEGUANG.get())
                .m_126130_(" A ")
                .m_126130_("ADA")
                .m_126130_(" A ")
                .m_126127_('A', Items.f_42525_.m_5456_())
                .m_126127_('D', ModItems.SHANYAO.get()).m_126145_("origincore")
                .m_126132_("origin", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_()
                        .m_151445_(ModItems.YAOGUANGY.get()).m_45077_()))
                .m_176498_(pWriter);

        // The corners take 4 YEGUANGL, the edges 4 SHANYAOL and the centre one XIEJIEF. The
        // resulting YEGUANGF feeds XINGZHEN, QIJI, XUANCAID and YANG.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.YEGUANGF.get())
                .m_126130_("BAB")
                .m_126130_("ADA")
                .m_126130_("BAB")
                .m_126127_('A', ModItems.SHANYAOL.get())
                .m_126127_('D', ModItems.XIEJIEF.get())
                .m_126127_('B', ModItems.YEGUANGL.get()).m_126145_("origincore")
                .m_126132_("origin", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_()
                        .m_151445_(ModItems.YAOGUANGY.get()).m_45077_()))
                .m_176498_(pWriter);

        // KUWEI and WITHERED below share this plus of four WITHEREDL and differ only in the
        // vanilla centre item, so that slot alone tells the two recipes apart.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.KUWEI.get())
                .m_126130_(" A ")
                .m_126130_("ADA")
                .m_126130_(" A ")
                .m_126127_('A', ModItems.WITHEREDL.get())
                .m_126127_('D', Items.f_42616_.m_5456_()).m_126145_("origincore")
                .m_126132_("origin", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_()
                        .m_151445_(ModItems.YAOGUANGY.get()).m_45077_()))
                .m_176498_(pWriter);

        // The integer after the result is the count made per craft. Here 4 SHANYAO, one vanilla
        // centre item and four vanilla corner items give 3 TIANKONG.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModItems.TIANKONG.get(), 3)
                .m_126130_("BAB")
                .m_126130_("ADA")
                .m_126130_("BAB")
                .m_126127_('A', ModItems.SHANYAO.get())
                .m_126127_('D', Items.f_42416_.m_5456_())
                .m_126127_('B', Items.f_42402_.m_5456_()).m_126145_("origincore")
                .m_126132_("origin", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_()
                        .m_151445_(ModItems.YAOGUANGY.get()).m_45077_()))
                .m_176498_(pWriter);

        // Makes 4 YINGHUA per craft from vanilla items only, so YINGHUA, and through it YINGK,
        // needs no other mod item.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModItems.YINGHUA.get(), 4)
                .m_126130_("BAB")
                .m_126130_("ADA")
                .m_126130_("BAB")
                .m_126127_('A', Items.f_271517_.m_5456_())
                .m_126127_('D', Items.f_42417_.m_5456_())
                .m_126127_('B', Items.f_42749_.m_5456_()).m_126145_("origincore")
                .m_126132_("origin", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_()
                        .m_151445_(ModItems.YAOGUANGY.get()).m_45077_()))
                .m_176498_(pWriter);

        // Four YEGUANGF corners, four TIANKONG edges and an EXPRO centre make one XINGZHEN.
        // TIANKONG comes 3 per craft, so two crafts (6) cover the four with 2 left.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.XINGZHEN.get())
                .m_126130_("BAB")
                .m_126130_("ADA")
                .m_126130_("BAB")
                .m_126127_('A', ModItems.TIANKONG.get())
                .m_126127_('D', ModItems.EXPRO.get())
                .m_126127_('B', ModItems.YEGUANGF.get()).m_126145_("origincore")
                .m_126132_("origin", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_()
                        .m_151445_(ModItems.YAOGUANGY.get()).m_45077_()))
                .m_176498_(pWriter);

        // Every slot is filled and every letter but A appears once. So QIJI takes 2 YEGUANGF plus
        // one each of TIANKONG, YINYANG, XINGZHEN, YEGUANG, XUANCAID, SHANYAO and MOYINGD. No
        // recipe here uses QIJI as an ingredient.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.QIJI.get())
                .m_126130_("ABA")
                .m_126130_("CFG")
                .m_126130_("VHJ")
                .m_126127_('A', ModItems.YEGUANGF.get())
                .m_126127_('B', ModItems.TIANKONG.get())
                .m_126127_('C', ModItems.YINYANG.get())
                .m_126127_('F', ModItems.XINGZHEN.get())
                .m_126127_('G', ModItems.YEGUANG.get())
                .m_126127_('H', ModItems.XUANCAID.get())
                .m_126127_('V', ModItems.SHANYAO.get())
                .m_126127_('J', ModItems.MOYINGD.get())
                .m_126145_("origincore")
                .m_126132_("origin", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_()
                        .m_151445_(ModItems.YAOGUANGY.get()).m_45077_()))
                .m_176498_(pWriter);

        // Same plus shape as KUWEI; only the vanilla centre item differs.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.WITHERED.get())
                .m_126130_(" A ")
                .m_126130_("ADA")
                .m_126130_(" A ")
                .m_126127_('A', ModItems.WITHEREDL.get())
                .m_126127_('D', Items.f_42416_.m_5456_()).m_126145_("origincore")
                .m_126132_("origin", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_()
                        .m_151445_(ModItems.YAOGUANGY.get()).m_45077_()))
                .m_176498_(pWriter);

        // Made from vanilla items only, 4 per craft. KUWEI and WITHERED each need 4 WITHEREDL, so
        // one craft covers one of them, and each YIN craft needs 2 more.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModItems.WITHEREDL.get(), 4)
                .m_126130_("BAB")
                .m_126130_("ADA")
                .m_126130_("BAB")
                .m_126127_('A', Items.f_42593_.m_5456_())
                .m_126127_('D', Items.f_42500_.m_5456_())
                .m_126127_('B', Items.f_42413_.m_5456_()).m_126145_("origincore")
                .m_126132_("origin", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_()
                        .m_151445_(ModItems.YAOGUANGY.get()).m_45077_()))
                .m_176498_(pWriter);

        // Four XIEJIEF around one vanilla item give XIAJIEY, which is the input of the second
        // cooking pair at the end.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.XIAJIEY.get())
                .m_126130_(" A ")
                .m_126130_("ADA")
                .m_126130_(" A ")
                .m_126127_('A', ModItems.XIEJIEF.get())
                .m_126127_('D', Items.f_151053_.m_5456_()).m_126145_("origincore")
                .m_126132_("origin", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_()
                        .m_151445_(ModItems.YAOGUANGY.get()).m_45077_()))
                .m_176498_(pWriter);

        // A five-slot plus of five different vanilla items gives EXPRO, which XINGZHEN, XUANCAID
        // and YINYANG use.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.EXPRO.get())
                .m_126130_(" A ")
                .m_126130_("BDC")
                .m_126130_(" G ")
                .m_126127_('A', Items.f_42612_.m_5456_())
                .m_126127_('D', Items.f_42686_.m_5456_())
                .m_126127_('B', Items.f_42403_.m_5456_())
                .m_126127_('C', Items.f_42583_.m_5456_())
                .m_126127_('G', Items.f_42591_.m_5456_()).m_126145_("origincore")
                .m_126132_("origin", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_()
                        .m_151445_(ModItems.YAOGUANGY.get()).m_45077_()))
                .m_176498_(pWriter);

        // Needs XIEJIED, which no crafting recipe here makes. It comes only from the XIAJIEY
        // cooking calls at the end, so this recipe depends on them. Its four corners take 4
        // YEGUANGF.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.XUANCAID.get())
                .m_126130_("BAB")
                .m_126130_("CDF")
                .m_126130_("BRB")
                .m_126127_('A', ModItems.XIEJIED.get())
                .m_126127_('D', ModItems.EXPRO.get())
                .m_126127_('B', ModItems.YEGUANGF.get())
                .m_126127_('C', ModItems.TIANKONG.get())
                .m_126127_('F', ModItems.SHANYAO.get())
                .m_126127_('R', ModItems.MOYINGD.get()).m_126145_("origincore")
                .m_126132_("origin", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_()
                        .m_151445_(ModItems.YAOGUANGY.get()).m_45077_()))
                .m_176498_(pWriter);

        // Gives 2 YIN from a WITHERED centre, WITHEREDL left and right, and KUWEI above and below.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModItems.YIN.get(), 2)
                .m_126130_(" D ")
                .m_126130_("BAB")
                .m_126130_(" D ")
                .m_126127_('A', ModItems.WITHERED.get())
                .m_126127_('B', ModItems.WITHEREDL.get())
                .m_126127_('D', ModItems.KUWEI.get()).m_126145_("origincore")
                .m_126132_("origin", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_()
                        .m_151445_(ModItems.YAOGUANGY.get()).m_45077_()))
                .m_176498_(pWriter);


        // Four YEGUANGF around a GUANG make 2 YANG.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModItems.YANG.get(), 2)
                .m_126130_(" D ")
                .m_126130_("DAD")
                .m_126130_(" D ")
                .m_126127_('A', ModItems.GUANG.get())
                .m_126127_('D', ModItems.YEGUANGF.get()).m_126145_("origincore")
                .m_126132_("origin", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_()
                        .m_151445_(ModItems.YAOGUANGY.get()).m_45077_()))
                .m_176498_(pWriter);

        // Needs 2 YANG, 2 YIN, an EXPRO centre and 4 of a vanilla item in the corners, and gives 2
        // YINYANG. One YANG craft and one YIN craft each yield 2, exactly enough for one YINYANG
        // craft.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModItems.YINYANG.get(), 2)
                .m_126130_("CDC")
                .m_126130_("DAX")
                .m_126130_("CXC")
                .m_126127_('A', ModItems.EXPRO.get())
                .m_126127_('D', ModItems.YANG.get())
                .m_126127_('X', ModItems.YIN.get())
                .m_126127_('C', Items.f_42418_.m_5456_()).m_126145_("origincore")
                .m_126132_("origin", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_()
                        .m_151445_(ModItems.YAOGUANGY.get()).m_45077_()))
                .m_176498_(pWriter);

        // Two helper calls share the input list, result, the float 0.7 and the group, and differ
        // only in the helper and the integer, where the second gets half the first (200 against
        // 100). GUANG comes only from these calls. Its input, YAOGUANGY, is also the item that
        // meets every recipe's unlock criterion.
        m_246272_(pWriter, List.of(ModItems.YAOGUANGY.get()), RecipeCategory.MISC, ModItems.GUANG.get(), 0.7f, 200, "origincore");
        m_245412_(pWriter, List.of(ModItems.YAOGUANGY.get()), RecipeCategory.MISC, ModItems.GUANG.get(), 0.7f, 100, "origincore");

        // The same pair for XIAJIEY into XIEJIED, with four times the integers (800 and 400).
        // XIEJIED is needed only by XUANCAID.
        m_246272_(pWriter, List.of(ModItems.XIAJIEY.get()), RecipeCategory.MISC, ModItems.XIEJIED.get(), 0.7f, 800, "origincore");
        m_245412_(pWriter, List.of(ModItems.XIAJIEY.get()), RecipeCategory.MISC, ModItems.XIEJIED.get(), 0.7f, 400, "origincore");

    }
}
