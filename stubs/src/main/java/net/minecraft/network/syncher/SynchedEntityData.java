// Stand-in for Minecraft: SynchedEntityData, only what the mod calls.
package net.minecraft.network.syncher;

public class SynchedEntityData {
    public static net.minecraft.network.syncher.EntityDataAccessor m_135353_(java.lang.Class a0, net.minecraft.network.syncher.EntityDataSerializer a1) { return null; } // defineId
    public java.lang.Object m_135370_(net.minecraft.network.syncher.EntityDataAccessor a0) { return null; } // get
    public void m_135372_(net.minecraft.network.syncher.EntityDataAccessor a0, java.lang.Object a1) {  } // define
    public void m_135381_(net.minecraft.network.syncher.EntityDataAccessor a0, java.lang.Object a1) {  } // set
}
