/*
 * Converts between Java primitives and little-endian byte arrays with ByteBuffer, round-trips
 * objects through Java serialization, and decodes NUL-terminated byte strings. The readers start
 * at index 0 and need at least as many bytes as the type, otherwise ByteBuffer throws
 * BufferUnderflowException; extra bytes are ignored.
 */
package cloud.vellafen.cubo.camera.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class BytesUtil {

    public static double byteArrayToLeDouble(byte[] b) {
        ByteBuffer bb = ByteBuffer.wrap(b);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        return bb.getDouble();
    }

    public static float byteArrayToLeFloat(byte[] b) {
        ByteBuffer bb = ByteBuffer.wrap(b);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        return bb.getFloat();
    }

    /**
     * Example: {0x01, 0x02, 0x00, 0x00} gives 0x0201, which is 513.
     */
    public static int byteArrayToLeInt(byte[] b) {
        ByteBuffer bb = ByteBuffer.wrap(b);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        return bb.getInt();
    }

    public static long byteArrayToLeLong(byte[] b) {
        ByteBuffer bb = ByteBuffer.wrap(b);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        return bb.getLong();
    }

    public static short byteArrayToLeShort(byte[] b) {
        ByteBuffer bb = ByteBuffer.wrap(b);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        return bb.getShort();
    }

    public static char toChar(byte[] b) {
        return (char) b[0];
    }

    /**
     * Returns the index of the first zero byte, or -1 if there is none; {65, 66, 0, 67} gives 2.
     * Negative bytes become high chars and never match.
     */
    public static int findEndCharIndex(byte[] b) {
        char c = '\0';
        int index = -1;
        for (int i = 0; i < b.length; i++) {
            if ((char) b[i] == c) {
                index = i;
                break;
            }
        }
        return index;
    }

    public static byte[] leDoubleToByteArray(double x) {
        ByteBuffer buffer = ByteBuffer.allocate(Double.BYTES);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putDouble(x);
        return buffer.array();
    }

    public static byte[] leFloatToByteArray(float x) {
        ByteBuffer buffer = ByteBuffer.allocate(Float.BYTES);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putFloat(x);
        return buffer.array();
    }

    /**
     * Each writer allocates exactly the type's size, so leIntToByteArray(513) returns {0x01, 0x02,
     * 0x00, 0x00}.
     */
    public static byte[] leIntToByteArray(int x) {
        ByteBuffer buffer = ByteBuffer.allocate(Integer.BYTES);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(x);
        return buffer.array();
    }

    public static byte[] leLongToByteArray(long x) {
        ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putLong(x);
        return buffer.array();
    }

    public static byte[] leShortToByteArray(short x) {
        ByteBuffer buffer = ByteBuffer.allocate(Short.BYTES);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort(x);
        return buffer.array();
    }

    public static byte[] toByteArray(Object obj) throws IOException {
        ByteArrayOutputStream bos = null;
        ObjectOutputStream oos = null;
        try {
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.flush();
            // Closing before toByteArray works because ByteArrayOutputStream keeps its bytes after
            // close; the finally block also closes both streams when writeObject throws.
            oos.close();
            bos.close();

            return bos.toByteArray();
        } finally {
            if (oos != null) oos.close();
            if (bos != null) bos.close();
        }

    }

    /**
     * The bytes must start with a serialization stream header, as toByteArray writes, since the
     * ObjectInputStream constructor reads it and throws StreamCorruptedException, an IOException,
     * when it is missing; an unknown class gives ClassNotFoundException.
     */
    public static Object toObject(byte[] bytes) throws IOException, ClassNotFoundException {
        ByteArrayInputStream bis = null;
        ObjectInputStream ois = null;
        try {
            bis = new ByteArrayInputStream(bytes);
            ois = new ObjectInputStream(bis);
            Object obj = ois.readObject();
            bis.close();
            ois.close();
            return obj;
        } finally {
            if (bis != null) bis.close();
            if (ois != null) ois.close();
        }
    }
    /**
     * Example: {'a', 'b', 0, 'x'} decodes only the bytes up to and including the zero, and trim()
     * drops the NUL along with any character up to U+0020, giving "ab"; with no zero byte the
     * whole array is decoded and trimmed.
     */
    public static String toString(byte[] b) {
        String text = new String(b, StandardCharsets.UTF_8).trim();
        int endIndex = findEndCharIndex(b);
        if (endIndex > -1) {
            byte[] terminated = new byte[endIndex + 1];
            System.arraycopy(b, 0, terminated, 0, endIndex + 1);
            text = new String(terminated, StandardCharsets.UTF_8).trim();
        }
        return text;
    }
}
