/*
 * Holds an equip rule that curio items can share. An item may only go into the named slot type,
 * and a wearer may hold copies of the same item in only one slot.
 */
package com.veltatec.origin.item.custom.cur;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;

public final class UniqueCurio {
    private UniqueCurio(){}

    public static boolean canEquip(SlotContext slotContext,ItemStack stack,String slotName){
        // A slot of any other type is refused before the wearer is even looked up.
        if(!slotName.equals(slotContext.identifier())){
            return false;
        }

        LivingEntity entity=slotContext.entity();//获取佩戴者实体
        if(entity == null){//没有佩戴者时允许装备
            return true;
        }

        // allMatch is true for an empty result, and orElse(true) covers a missing curio inventory.
        // Re-equipping into the slot that already holds a copy passes. A copy worn in ring index
        // 0, however, blocks equipping into ring index 1.
        return CuriosApi.getCuriosInventory(entity).map(inv->
                inv.findCurios(stack.m_41720_()).stream().allMatch(existing->
                        sameSlot(existing.slotContext(),slotContext)
                )
        ).orElse(true);
    }

    private static boolean sameSlot(SlotContext existing,SlotContext equipping) {
        return existing.identifier().equals(equipping.identifier())
                && existing.index() == equipping.index();
    }
}
