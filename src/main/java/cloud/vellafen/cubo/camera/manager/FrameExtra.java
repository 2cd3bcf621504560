/*
 * Packs a frame's key-frame flag, timestamp and a user-data value into a 16-byte record in a
 * caller-chosen byte order, built from a received FrameInfo or as a synthetic key frame.
 */
package cloud.vellafen.cubo.camera.manager;

import com.tutk.IOTC.messages.data.FrameInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FrameExtra {
  /**
   * 4-byte int + 8-byte double + 4-byte int = 16, matching the three puts below.
   */
  public static final int SIZE = 16;
  private int isKeyFrame;
  private double timestamp;
  private int userDataPointer;

  public FrameExtra(FrameInfo frameInfo) {
    this.isKeyFrame = frameInfo.isKeyFrame() ? 1 : 0;
    this.timestamp = frameInfo.timestamp;
    this.userDataPointer = frameInfo.frame_index_low;
  }

  public FrameExtra(int userDataPointer) {
    this.isKeyFrame = 1;
    // Synthetic frames are stamped one second before the current time in milliseconds.
    this.timestamp = (double)(System.currentTimeMillis() - 1000);
    this.userDataPointer = userDataPointer;
  }

  public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
    ByteBuffer buffer = ByteBuffer.allocate(SIZE);
    buffer.order(byteOrder);
    buffer.putInt(isKeyFrame);
    buffer.putDouble(timestamp);
    buffer.putInt(userDataPointer);
    ((Buffer) buffer).rewind();
    return buffer;
  }
}
