/*
 * Keeps one per-level flag recording whether a structure has been generated, saved to NBT under
 * the name in DATA_NAME. get fetches the instance from the level's data storage or creates it. It
 * loads with the CompoundTag constructor when saved data exists and uses the no-argument one
 * otherwise.
 */
package com.veltatec.origin.dimension;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class MiningWorldSavedData extends SavedData {

    private static final String DATA_NAME = "origincore_mining_world_data";
    private boolean structureGenerated = false;

    public MiningWorldSavedData() {
    }

    public MiningWorldSavedData(CompoundTag nbt) {
        // Reads the same key that m_7176_ writes, so the two strings must stay identical.
        this.structureGenerated = nbt.m_128471_("structure_generated");
    }

    @Override
    public CompoundTag m_7176_(CompoundTag compound) {
        compound.m_128379_("structure_generated", this.structureGenerated);
        return compound;
    }

    public boolean isStructureGenerated() {
        return structureGenerated;
    }

    public void setStructureGenerated(boolean generated) {
        this.structureGenerated = generated;
        this.m_77762_(); // 标记数据为已修改
    }

    /**
     * Both method references name the constructor, and Java picks the CompoundTag overload for the
     * loader argument and the no-argument one for the factory argument.
     */
    public static MiningWorldSavedData get(ServerLevel level) {
        return level.m_8895_().m_164861_(
                MiningWorldSavedData::new,
                MiningWorldSavedData::new,
                DATA_NAME
        );
    }
}
