// Stand-in for Minecraft: NbtIo, binary NBT (type byte, name, payload) for compounds.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;

public class NbtIo {
    static int typeOf(Object v) {
        return v instanceof Byte ? 1 : v instanceof Short ? 2 : v instanceof Integer ? 3 : v instanceof Long ? 4
                : v instanceof Float ? 5 : v instanceof Double ? 6 : v instanceof String || v instanceof StringTag ? 8 : v instanceof ListTag ? 9
                : v instanceof CompoundTag ? 10 : 11;
    }

    /**
     * Minecraft's write starts with a root header, type byte 10 and an empty name; this stub
     * writes only the entries and the closing 0, and read expects that same headerless form.
     */
    public static void write(CompoundTag tag, DataOutput out) throws IOException {
        for (Map.Entry<String, Object> e : tag.values.entrySet()) {
            out.writeByte(typeOf(e.getValue()));
            out.writeUTF(e.getKey());
            writePayload(e.getValue(), out);
        }
        out.writeByte(0);
    }

    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (int type; (type = in.readByte()) != 0; ) {
            String key = in.readUTF();
            tag.values.put(key, readPayload(type, in));
        }
        return tag;
    }

    private static void writePayload(Object v, DataOutput out) throws IOException {
        switch (typeOf(v)) {
            case 1 -> out.writeByte((Byte) v);
            case 2 -> out.writeShort((Short) v);
            case 3 -> out.writeInt((Integer) v);
            case 4 -> out.writeLong((Long) v);
            case 5 -> out.writeFloat((Float) v);
            case 6 -> out.writeDouble((Double) v);
            case 8 -> out.writeUTF(v.toString());
            case 9 -> {
                ListTag list = (ListTag) v;
                out.writeByte(list.isEmpty() ? 0 : typeOf(list.get(0)));
                out.writeInt(list.size());
                for (Tag t : list) writePayload(t, out);
            }
            case 10 -> write((CompoundTag) v, out);
            // Only a UUID reaches this branch, written as a length-4 int array as in Minecraft;
            // reading skips the length and takes four ints.
            default -> {
                UUID u = (UUID) v;
                out.writeInt(4);
                for (long half : new long[] {u.getMostSignificantBits(), u.getLeastSignificantBits()}) {
                    out.writeInt((int) (half >> 32));
                    out.writeInt((int) half);
                }
            }
        }
    }

    private static Object readPayload(int type, DataInput in) throws IOException {
        switch (type) {
            case 1: return in.readByte();
            case 2: return in.readShort();
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 5: return in.readFloat();
            case 6: return in.readDouble();
            case 8: return in.readUTF();
            case 9:
                ListTag list = new ListTag();
                int elementType = in.readByte();
                for (int n = in.readInt(); n > 0; n--) {
                    Object v = readPayload(elementType, in);
                    list.add(v instanceof String s ? new StringTag(s) : (Tag) v);
                }
                return list;
            case 10: return read(in);
            default:
                in.readInt();
                long most = (long) in.readInt() << 32 | in.readInt() & 0xFFFFFFFFL;
                return new UUID(most, (long) in.readInt() << 32 | in.readInt() & 0xFFFFFFFFL);
        }
    }
}
