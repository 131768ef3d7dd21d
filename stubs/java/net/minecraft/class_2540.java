// Stand-in for Minecraft's packet buffer: bytes written, then read back in the same order.
package net.minecraft;

import java.util.Arrays;

/**
 * Unlike Minecraft's Netty-backed buffer, it holds only booleans, floats, VarInts and enums in its
 * own array, which doubles when full.
 */
public class class_2540 {
    private byte[] bytes = new byte[16];
    private int writerIndex;
    private int readerIndex;

    private void write(int b) {
        if (writerIndex == bytes.length) bytes = Arrays.copyOf(bytes, bytes.length * 2);
        bytes[writerIndex++] = (byte) b;
    }

    private int read() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("Read past the end of the buffer");
        return bytes[readerIndex++] & 0xFF;
    }

    public class_2540 method_52964(boolean value) {
        write(value ? 1 : 0);
        return this;
    }

    public boolean readBoolean() {
        return read() != 0;
    }

    public class_2540 method_52941(float value) {
        int bits = Float.floatToIntBits(value);
        for (int shift = 24; shift >= 0; shift -= 8) write(bits >>> shift);
        return this;
    }

    public float readFloat() {
        int bits = 0;
        for (int i = 0; i < 4; i++) bits = bits << 8 | read();
        return Float.intBitsToFloat(bits);
    }

    // A VarInt: seven bits a byte, low bits first, the high bit set while more follow.
    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        write(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            int b = read();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
        throw new IllegalStateException("VarInt too big");
    }

    public class_2540 method_10817(Enum<?> value) {
        return method_10804(value.ordinal());
    }

    public <T extends Enum<T>> T method_10818(Class<T> type) {
        return type.getEnumConstants()[method_10816()];
    }
}
