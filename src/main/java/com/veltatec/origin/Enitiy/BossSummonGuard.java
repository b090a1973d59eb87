/*
 * Groups boss classes into lineages and tracks live bosses so that a lineage can be checked for a
 * boss already present. lineageOf maps an entity to the index of the first list in LINEAGE_CLASSES
 * that contains a class it is an instance of. onBossJoinServer and onEntityLeaveWorld add and
 * remove entries in TRACKED_BOSSES. hasAliveBossOfLineage, which BossDuplicateJoinBlocker calls,
 * prunes dead entries and then answers the question.
 */
package com.veltatec.origin.Enitiy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class BossSummonGuard {
    public static final int LINEAGE_NONE = -1;
    // 同一谱系的 Boss 在场时不可再召唤该谱系的 Boss
    public static final int LINEAGE_DENLIS = 0;
    public static final int LINEAGE_LIWENYUE = 1;

    /**
     * A list's position is its lineage id: index 0 must stay LINEAGE_DENLIS and index 1
     * LINEAGE_LIWENYUE, so reordering these lists changes the ids.
     */
    private static final List<List<Class<? extends LivingEntity>>> LINEAGE_CLASSES = List.of(
            List.of(DenLisBoss.class, DenLisTwo.class),
            List.of(LiwenyueBoss.class, LiwenyueTwo.class, LiwenyueThree.class)
    );

    private static final Map<UUID, Entity> TRACKED_BOSSES = new HashMap<>();

    private BossSummonGuard() {
    }

    /**
     * isInstance also matches subclasses. For example, a LiwenyueThree gives 1, and an entity
     * outside both lists gives -1.
     */
    public static int lineageOf(Entity entity) {
        for (int i = 0; i < LINEAGE_CLASSES.size(); i++) {
            for (Class<? extends LivingEntity> clazz : LINEAGE_CLASSES.get(i)) {
                if (clazz.isInstance(entity)) return i;
            }
        }
        return LINEAGE_NONE;
    }

    public static void onBossJoinServer(Entity entity) {
        if (lineageOf(entity) != LINEAGE_NONE) {
            TRACKED_BOSSES.put(entity.m_20148_(), entity);
        }
    }

    public static void onEntityLeaveWorld(Entity entity) {
        TRACKED_BOSSES.remove(entity.m_20148_());
    }

    public static boolean hasAliveBossOfLineage(int lineageId) {
        // Pruning always runs first, whatever id is asked for. It drops entries flagged by
        // m_213877_ or failing m_6084_, so stale entries left without a leave call do not count.
        TRACKED_BOSSES.entrySet().removeIf(entry -> {
            Entity boss = entry.getValue();
            return boss.m_213877_() || !boss.m_6084_();
        });
        // An out-of-range id, including LINEAGE_NONE, returns false, but only after the pruning
        // above.
        if (lineageId < 0 || lineageId >= LINEAGE_CLASSES.size()) return false;
        for (Entity boss : TRACKED_BOSSES.values()) {
            if (lineageOf(boss) == lineageId) return true;
        }
        return false;
    }
}
