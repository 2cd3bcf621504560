/*
 * Holds one camera command as a plain value: a command code, a sub-command that is -1 when the
 * two-argument constructor is used, a raw byte payload with its cached length, and a timestamp
 * that starts at 0 and is set later through setTimestamp.
 */
package cloud.vellafen.cubo.camera.command;

public class CameraCommand {
    private int command;
    private byte[] data;
    private int dataLength;
    private int subCommand = -1;
    private long timestamp;

    public CameraCommand(int command, byte[] data) {
        dataLength = 0;
        setCommand(command, -1, data);
    }

    public CameraCommand(int command, int subCommand, byte[] data) {
        this.dataLength = 0;
        setCommand(command, subCommand, data);
    }

    /**
     * Both constructors route through here; dataLength keeps its 0 when data is null, so
     * getDataLength never needs the array itself.
     */
    private void setCommand(int command, int subCommand, byte[] data) {
        this.command = command;
        this.subCommand = subCommand;
        this.data = data;
        if (data != null) {
            this.dataLength = data.length;
        }
        timestamp = 0;
    }

    public int getCommand() {
        return command;
    }

    public byte[] getData() {
        return data;
    }

    public int getDataLength() {
        return dataLength;
    }

    public int getSubCommand() {
        return subCommand;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
