// Stand-in for Minecraft: FriendlyByteBuf, a growing byte buffer written then read back in order.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
    private ByteBuffer buf = ByteBuffer.allocate(64);
    private int readIndex;

    private ByteBuffer w(int n) {
        if (buf.remaining() < n) buf = ByteBuffer.allocate(buf.capacity() * 2 + n).put(buf.flip());
        return buf;
    }

    private int r(int n) {
        if (readIndex + n > buf.position()) throw new IndexOutOfBoundsException("read past the written bytes");
        readIndex += n;
        return readIndex - n;
    }

    public FriendlyByteBuf writeInt(int v) {
        w(4).putInt(v);
        return this;
    }

    public int readInt() {
        return buf.getInt(r(4));
    }

    public FriendlyByteBuf writeLong(long v) {
        w(8).putLong(v);
        return this;
    }

    public long readLong() {
        return buf.getLong(r(8));
    }

    public FriendlyByteBuf writeFloat(float v) {
        w(4).putFloat(v);
        return this;
    }

    public float readFloat() {
        return buf.getFloat(r(4));
    }

    public FriendlyByteBuf writeDouble(double v) {
        w(8).putDouble(v);
        return this;
    }

    public double readDouble() {
        return buf.getDouble(r(8));
    }

    public FriendlyByteBuf writeBoolean(boolean v) {
        w(1).put((byte) (v ? 1 : 0));
        return this;
    }

    public boolean readBoolean() {
        return buf.get(r(1)) != 0;
    }

    /**
     * Minecraft writes the item id as a VarInt, the count as a byte, then the share tag; this stub
     * writes an int length and the whole saved stack as NBT, which its readItem reads back.
     */
    public FriendlyByteBuf m_130055_(ItemStack stack) { // writeItem: a flag, then the saved stack as NBT
        writeBoolean(!stack.m_41619_());
        if (stack.m_41619_()) return this;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            NbtIo.write(stack.m_41739_(new CompoundTag()), new DataOutputStream(bytes));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        writeInt(bytes.size());
        w(bytes.size()).put(bytes.toByteArray());
        return this;
    }

    public ItemStack m_130267_() { // readItem
        if (!readBoolean()) return ItemStack.f_41583_;
        int length = readInt();
        int start = r(length);
        try {
            return ItemStack.m_41712_(NbtIo.read(new DataInputStream(new ByteArrayInputStream(buf.array(), start, length))));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
