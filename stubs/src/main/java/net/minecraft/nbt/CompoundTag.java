// Stand-in for Minecraft: CompoundTag, named values stored and read back (numbers, strings, UUIDs, lists, compounds).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    final Map<String, Object> values = new LinkedHashMap<>();

    private Number num(String key) {
        return values.get(key) instanceof Number n ? n : 0;
    }

    public UUID m_128342_(String key) { // getUUID
        return (UUID) values.get(key);
    }

    public void m_128347_(String key, double value) { // putDouble
        values.put(key, value);
    }

    public void m_128350_(String key, float value) { // putFloat
        values.put(key, value);
    }

    public void m_128356_(String key, long value) { // putLong
        values.put(key, value);
    }

    /**
     * Minecraft stores a UUID as a four-int array tag; this stub keeps the UUID object itself,
     * though NbtIo writes it out in that array layout.
     */
    public void m_128362_(String key, UUID value) { // putUUID
        values.put(key, value);
    }

    public Tag m_128365_(String key, Tag value) { // put
        return values.put(key, value) instanceof Tag old ? old : null;
    }

    public void m_128379_(String key, boolean value) { // putBoolean
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void m_128359_(String key, String value) { // putString
        values.put(key, value);
    }

    public CompoundTag m_128469_(String key) { // getCompound
        return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public CompoundTag m_6426_() { // copy
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.m_6426_() : v));
        return copy;
    }

    public boolean m_128403_(String key) { // hasUUID
        return values.get(key) instanceof UUID;
    }

    public void m_128405_(String key, int value) { // putInt
        values.put(key, value);
    }

    public ListTag m_128437_(String key, int elementType) { // getList: the stored list when its elements have that type
        if (values.get(key) instanceof ListTag list && (list.isEmpty() || NbtIo.typeOf(list.get(0)) == elementType)) return list;
        return new ListTag();
    }

    public boolean m_128441_(String key) { // contains
        return values.containsKey(key);
    }

    public int m_128451_(String key) { // getInt
        return num(key).intValue();
    }

    public long m_128454_(String key) { // getLong
        return num(key).longValue();
    }

    public float m_128457_(String key) { // getFloat
        return num(key).floatValue();
    }

    public double m_128459_(String key) { // getDouble
        return num(key).doubleValue();
    }

    public String m_128461_(String key) { // getString
        return values.get(key) instanceof String s ? s : "";
    }

    public boolean m_128471_(String key) { // getBoolean
        return num(key).byteValue() != 0;
    }

    public void m_128473_(String key) { // remove
        values.remove(key);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag t && values.equals(t.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    /**
     * Minecraft prints SNBT such as {a:1}; this stub prints the Java map form, such as {a=1}.
     */
    @Override
    public String toString() {
        return values.toString();
    }
}
