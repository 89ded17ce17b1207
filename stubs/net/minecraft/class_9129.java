// Stand-in for Minecraft's packet buffer: what a codec writes, read back on the receiving side.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class class_9129 {
    private final ByteBuffer bytes;

    public class_9129() {
        bytes = ByteBuffer.allocate(32767);
    }

    public class_9129(byte[] data) {
        bytes = ByteBuffer.wrap(data);
    }

    public byte[] written() {
        return Arrays.copyOf(bytes.array(), bytes.position());
    }

    public boolean readBoolean() {
        return bytes.get() != 0;
    }

    public void method_52964(boolean value) {
        bytes.put((byte) (value ? 1 : 0));
    }

    public String method_19772() {
        byte[] text = new byte[bytes.getInt()];
        bytes.get(text);
        return new String(text, StandardCharsets.UTF_8);
    }

    /**
     * Writes a four-byte length, where the real buffer writes a VarInt and limits string length.
     */
    public void method_10814(String value) {
        byte[] text = value.getBytes(StandardCharsets.UTF_8);
        bytes.putInt(text.length).put(text);
    }
}
