package com.veltatec.origin.mixin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mods.flammpfeil.slashblade.util.TargetSelector;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraftforge.entity.PartEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Collapses multipart entity parts returned by {@link TargetSelector} into their parent entity.
 *
 * <p>After the AABB query, every {@link PartEntity} in the result (except {@link EnderDragonPart},
 * which is left untouched) is replaced by its parent, each parent appearing only once. Parts
 * without a parent are dropped. The caller then iterates the rewritten list.
 */
@Mixin(value = TargetSelector.class, remap = false)
public abstract class TargetSelectorMixin {

    /**
     * Matches every overload of the target method and runs after it has built its result, so the
     * list seen here is the one the caller receives.
     */
    @Inject(method = "getTargettableEntitiesWithinAABB*",
            at = @At("TAIL"),
            remap = false)
    private static void origincore$collapsePartsToParents(CallbackInfoReturnable<List<Entity>> cir) {
        List<Entity> targets = cir.getReturnValue();
        if (targets == null || targets.isEmpty()) return;

        // Output keeps the first-seen order of targets; a parent reached through several parts or
        // also listed directly appears once.
        List<Entity> deduped = new ArrayList<>(targets.size());
        Set<Entity> seen = new HashSet<>();
        boolean changed = false;
        for (Entity e : targets) {
            if (e instanceof PartEntity<?> part && !(e instanceof EnderDragonPart)) {
                Entity parent = part.getParent();
                if (parent == null) {
                    changed = true;
                    continue;
                }
                // A parent already present, directly or via another part, is not added again.
                if (seen.add(parent)) {
                    deduped.add(parent);
                }
                changed = true;
                continue;
            }
            if (seen.add(e)) {
                deduped.add(e);
            }
        }
        // Only rewrite the returned list when at least one part was collapsed or dropped.
        if (changed) {
            // Rewrites the returned list in place rather than replacing it, so that list must
            // accept clear and addAll.
            targets.clear();
            targets.addAll(deduped);
        }
    }
}
