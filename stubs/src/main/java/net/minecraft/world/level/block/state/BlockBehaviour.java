// Stand-in for Minecraft: BlockBehaviour, a block's properties and its states' shared queries.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    public Properties properties() { return properties; }

    public static abstract class BlockStateBase {
        protected final net.minecraft.world.level.block.Block owner;

        protected BlockStateBase(net.minecraft.world.level.block.Block owner) { this.owner = owner; }
        public net.minecraft.world.level.block.Block m_60734_() { return owner; } // getBlock
        public boolean m_60713_(net.minecraft.world.level.block.Block block) { return owner == block; } // is
        public boolean m_60795_() { return owner.properties().isAir; } // isAir
        /**
         * Solid here just means non-air with collision, while Minecraft derives isSolid from the
         * state's collision shape.
         */
        public boolean m_280296_() { return !m_60795_() && owner.properties().hasCollision; } // isSolid
        public float getDestroySpeed() { return owner.properties().destroyTime; }
    }

    public static class Properties {
        public float destroyTime, explosionResistance;
        public boolean requiresCorrectToolForDrops, isAir, hasCollision = true, noLootTable;

        public static Properties m_60926_(BlockBehaviour block) { // copy
            Properties p = new Properties(), o = block.properties;
            p.destroyTime = o.destroyTime; p.explosionResistance = o.explosionResistance;
            p.requiresCorrectToolForDrops = o.requiresCorrectToolForDrops; p.isAir = o.isAir; p.hasCollision = o.hasCollision; p.noLootTable = o.noLootTable;
            return p;
        }
        public Properties m_60978_(float strength) { destroyTime = strength; explosionResistance = strength; return this; } // strength
        public Properties m_222994_() { noLootTable = true; return this; } // noLootTable
        public Properties m_60999_() { requiresCorrectToolForDrops = true; return this; } // requiresCorrectToolForDrops
    }
}
