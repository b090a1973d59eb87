// Stand-in for SlashBlade: IConcentrationRank, an entity's style rank points.
package mods.flammpfeil.slashblade.capability.concentrationrank;

import net.minecraft.world.entity.LivingEntity;

public interface IConcentrationRank {
    ConcentrationRanks getRank(long time);

    long getUnitCapacity();

    long getRawRankPoint();

    void addRankPoint(LivingEntity entity, long point);

    enum ConcentrationRanks {
        NOTHING, D, C, B, A, S, SS, SSS
    }
}
