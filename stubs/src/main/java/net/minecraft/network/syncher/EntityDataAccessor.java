// Stand-in for Minecraft: EntityDataAccessor, a key of one synched entity value.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
    final int id;

    /**
     * Drops the serializer; the real accessor keeps it.
     */
    public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) { this.id = id; }
}
