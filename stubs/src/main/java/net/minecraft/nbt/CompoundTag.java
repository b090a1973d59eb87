// Stand-in for Minecraft: CompoundTag, only what the mod calls.
package net.minecraft.nbt;

public class CompoundTag implements Tag {
    public java.util.UUID m_128342_(java.lang.String a0) { return null; } // getUUID
    public void m_128347_(java.lang.String a0, double a1) {  } // putDouble
    public void m_128350_(java.lang.String a0, float a1) {  } // putFloat
    public void m_128356_(java.lang.String a0, long a1) {  } // putLong
    public void m_128362_(java.lang.String a0, java.util.UUID a1) {  } // putUUID
    public net.minecraft.nbt.Tag m_128365_(java.lang.String a0, net.minecraft.nbt.Tag a1) { return null; } // put
    public void m_128379_(java.lang.String a0, boolean a1) {  } // putBoolean
    public boolean m_128403_(java.lang.String a0) { return false; } // hasUUID
    public void m_128405_(java.lang.String a0, int a1) {  } // putInt
    public net.minecraft.nbt.ListTag m_128437_(java.lang.String a0, int a1) { return null; } // getList
    public boolean m_128441_(java.lang.String a0) { return false; } // contains
    public int m_128451_(java.lang.String a0) { return 0; } // getInt
    public long m_128454_(java.lang.String a0) { return 0; } // getLong
    public float m_128457_(java.lang.String a0) { return 0; } // getFloat
    public double m_128459_(java.lang.String a0) { return 0; } // getDouble
    public java.lang.String m_128461_(java.lang.String a0) { return null; } // getString
    public boolean m_128471_(java.lang.String a0) { return false; } // getBoolean
    public void m_128473_(java.lang.String a0) {  } // remove
}
