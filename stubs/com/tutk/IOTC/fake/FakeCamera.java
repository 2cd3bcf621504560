// Stands in for the camera device behind the TUTK P2P SDK stand-in: answers IOCTRLs, keeps settings, streams frames.
package com.tutk.IOTC.fake;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A camera the SDK stand-in can reach by its UID. Register it with {@link #register}, or list it
 * in the system property fake.cameras ("UID:password,..."); a session then needs the same password. All integers on the wire are little-endian. Each request gets the
 * reply type request + 1, except the stream and talk switches, which the device never answers.
 * A set command is stored into the body its get command answers, so a later get returns it.
 */
public class FakeCamera {

    private static final Map<String, FakeCamera> cameras = new ConcurrentHashMap<>();

    static {
        // "UID:password,UID:password": cameras a start command registers without code
        String list = System.getProperty("fake.cameras", "");
        for (String entry : list.split(",")) {
            int colon = entry.indexOf(':');
            if (colon > 0) {
                register(new FakeCamera(entry.substring(0, colon).trim(), entry.substring(colon + 1).trim()));
            }
        }
    }

    public static FakeCamera register(FakeCamera camera) {
        cameras.put(camera.uid, camera);
        return camera;
    }

    public static void unregister(String uid) {
        cameras.remove(uid);
    }

    public static void unregisterAll() {
        cameras.clear();
    }

    public static FakeCamera find(String uid) {
        return uid == null ? null : cameras.get(uid);
    }

    public final String uid;
    public final String password;
    /** Capability bits reported to avClientStartEx (Client.ServerType in the app). */
    public volatile int serverType = 0;
    /**
     * Codec ids of the streams: 78 H.264, 80 H.265. The defaults are those of a second-generation
     * camera (tag "3"): H.264 live and playback, mono audio.
     */
    public volatile int liveCodec = 78;
    public volatile int playbackCodec = 78;
    public volatile int audioChannels = 1;
    public volatile int width = 1920;
    public volatile int height = 1080;
    public volatile int fps = 15;
    /** What IOTC_Session_Check_Ex reports: 0 P2P, 1 relay, 2 LAN. */
    public volatile int sessionMode = 0;
    public volatile int natType = 3;
    /** The firmware update state (0 up to date, 3 waiting) and result (3 low battery) a connected pad reports. */
    public volatile int padUpdateState = 0;
    public volatile int padUpdateResult = 0;

    private final Map<Integer, byte[]> gets = new ConcurrentHashMap<>();
    private final List<Integer> received = new CopyOnWriteArrayList<>();
    private final Map<Integer, byte[]> lastRequests = new ConcurrentHashMap<>();
    private final Map<Integer, byte[]> filesByType = new ConcurrentHashMap<>();
    private final Map<Integer, byte[]> pendingTransfers = new ConcurrentHashMap<>();
    private final AtomicInteger nextRdtChannel = new AtomicInteger(16);
    private final AtomicInteger talkFrames = new AtomicInteger();
    private volatile int talkChannel = -1;
    private volatile int lastTalkCodec = -1;
    private volatile int playbackChannel = -1;
    /** The recording time (epoch seconds) that the running SD-card playback started from. */
    private volatile long playbackFrom;
    /** Thermometers in the camera's Bluetooth range: 60-byte scan records (mac, rssi, voltage, temperature, serial). */
    private final List<byte[]> thermometers = new CopyOnWriteArrayList<>();

    public FakeCamera(String uid, String password) {
        this.uid = uid;
        this.password = password;
        // readings and identity the device reports before anything is set
        byte[] hw = new byte[96];
        putInt(hw, 28, 1);                                          // camera angle: mounted above the crib
        putFloat(hw, 36, 24.5f);
        putFloat(hw, 40, 50f);
        putString(hw, 44, 12, "1.0.0");
        putString(hw, 56, 16, "FakeWifi");
        putInt(hw, 72, 80);
        gets.put(4384, hw);
        byte[] zone = new byte[1024];                               // a new camera's baby zone: the whole frame
        putInt(zone, 16, 1920);
        putInt(zone, 20, 1080);
        gets.put(2352, zone);
        byte[] policy = new byte[48];
        putFloat(policy, 12, 18f);
        putFloat(policy, 16, 28f);
        putInt(policy, 24, 30);
        putInt(policy, 28, 70);
        gets.put(4378, policy);
        byte[] wifi = new byte[204];
        putString(wifi, 8, 65, "FakeWifi");
        gets.put(2318, wifi);
        byte[] volume = new byte[144];
        putInt(volume, 8, 30);
        putInt(volume, 12, 50);
        gets.put(2440, volume);
        putThermometer("A4:C1:38:00:00:01", "TH0001", 36.8f);
        thermometerStatus(2);
        // thermometer alerts (4880) off, at the app's fever mark (38.0 °C, top of its 36.1-40.0 range) and 36.0 °C (top of 34.0-36.0)
        byte[] alerts = new byte[152];
        putFloat(alerts, 12, 38f);
        putFloat(alerts, 20, 36f);
        gets.put(4880, alerts);
    }

    /** Puts a thermometer in the camera's range: a scan (4870) finds it, a pair (4872) connects it. */
    private void putThermometer(String mac, String serial, float temperature) {
        byte[] record = new byte[60];
        putString(record, 0, 32, mac);
        putInt(record, 32, -50);
        putFloat(record, 36, 3f);
        putFloat(record, 40, temperature);
        putString(record, 44, 16, serial);
        thermometers.add(record);
    }

    /** Stores a file the app can fetch with command 2320 (file type 1 media logs, 101 lullaby config). */
    public FakeCamera putFile(int fileType, byte[] data) {
        filesByType.put(fileType, data);
        return this;
    }

    /** Every IOCTRL type the camera received, in order. */
    public List<Integer> receivedCommands() {
        return new ArrayList<>(received);
    }

    /** The body of the last request of the given type, or null if none came. */
    public byte[] lastRequest(int type) {
        byte[] body = lastRequests.get(type);
        return body == null ? null : body.clone();
    }

    public int countReceived(int type) {
        int n = 0;
        for (int t : received) if (t == type) n++;
        return n;
    }

    /** The body the camera answers to the given get command. */
    public byte[] currentReply(int getCommand) {
        byte[] body = gets.get(getCommand);
        return body == null ? new byte[1024] : body.clone();
    }

    public boolean isSpeakerOn() {
        return talkChannel >= 0;
    }

    public int talkChannel() {
        return talkChannel;
    }

    public int talkFramesReceived() {
        return talkFrames.get();
    }

    public int lastTalkCodec() {
        return lastTalkCodec;
    }

    int playbackChannel() {
        return playbackChannel;
    }

    byte[] takeTransfer(int rdtChannel) {
        return pendingTransfers.remove(rdtChannel);
    }

    void onTalkAudio(byte[] info) {
        talkFrames.incrementAndGet();
        if (info != null && info.length >= 2) {
            lastTalkCodec = (info[0] & 0xff) | (info[1] & 0xff) << 8;
        }
    }

    void onTalkServerStopped() {
        talkChannel = -1;
    }

    /** A reply to one IOCTRL: its type and body. */
    static final class Reply {
        final int type;
        final byte[] body;

        Reply(int type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** Segments copied from a set request into its get reply: {request offset, reply offset, length}. */
    private static final Map<Integer, int[][]> SET_TO_GET = new HashMap<>();
    private static final Map<Integer, Integer> GET_OF_SET = new HashMap<>();

    private static void setMaps(int set, int get, int[]... segments) {
        SET_TO_GET.put(set, segments);
        GET_OF_SET.put(set, get);
    }

    static {
        setMaps(4354, 4352, new int[]{4, 8, 4});                    // night light on/off
        setMaps(4364, 4362, new int[]{4, 8, 4});                    // status light on/off
        setMaps(4380, 4378, new int[]{4, 8, 36});                   // HW policy: alerts and thresholds
        setMaps(4386, 4384, new int[]{8, 4, 32});                   // HW control: mic .. stand type
        setMaps(2346, 2344, new int[]{88, 8, 4}, new int[]{4, 12, 4},
                new int[]{8, 16, 16}, new int[]{24, 32, 64});       // privacy: full, audio, passphrase, label
        setMaps(2332, 2330, new int[]{4, 8, 16});                   // sleep safety setting
        setMaps(2326, 2324, new int[]{4, 8, 8}, new int[]{16, 16, 24}); // cry detection
        setMaps(2454, 2452, new int[]{4, 8, 8});                    // cough setting
        setMaps(2366, 2368, new int[]{4, 8, 4});                    // auto capture
        setMaps(2438, 2440, new int[]{4, 8, 8});                    // lullaby duration, volume
        setMaps(2434, 2436, new int[]{4, 8, 68});                   // lullaby uuid, action
        setMaps(4368, 4366, new int[]{4, 8, 8});                    // light styles: status, night
        setMaps(2382, 2380, new int[]{4, 8, 20});                   // detection zone V2 and measurement
        setMaps(2354, 2352, new int[]{4, 8, 16});                   // detection (baby) zone
        setMaps(2314, 2312, new int[]{4, 4, 1000});                 // danger zone config
        setMaps(4614, 4612, new int[]{4, 4, 464});                  // danger zone 2 config
        setMaps(4878, 4880, new int[]{4, 8, 16});                   // thermometer alerts and thresholds
        setMaps(2402, 2400, new int[]{4, 16, 4});                   // firmware update action
    }

    /** The stream and talk switches; the device acts on them and sends no reply. */
    private static boolean isUnanswered(int type) {
        return type == 0xFF || type == 0x1FF || type == 0x2FF || type == 0x300 || type == 0x301
                || type == 848 || type == 849;
    }

    /** Handles one request and returns its reply, or null for a request that gets none. */
    synchronized Reply ioctrl(int type, byte[] data, FakeStream live) {
        received.add(type);
        if (data == null) data = new byte[0];
        lastRequests.put(type, data.clone());
        switch (type) {
            case 0x1FF:
                live.videoOn = true;
                live.streamNo = data.length > 4 ? data[4] : 0;
                live.needKeyFrame = true;
                break;
            case 0x2FF:
                live.videoOn = false;
                break;
            case 0x300:
                live.audioOn = true;
                break;
            case 0x301:
                live.audioOn = false;
                break;
            case 848:
                talkChannel = getInt(data, 0);
                break;
            case 849:
                talkChannel = -1;
                break;
            default:
                break;
        }
        if (isUnanswered(type)) {
            return null;
        }
        if (type == 794) {
            return new Reply(type + 1, playRecord(data));
        }
        if (type == 2320) {
            return new Reply(type + 1, download(data));
        }
        if (type == 2448) {
            return new Reply(type + 1, setSchedule(data));
        }
        if (type == 4864) {
            return new Reply(type + 1, setMat(data));
        }
        if (type == 4870 || type == 4872 || type == 4874) {
            return new Reply(type + 1, smartTemp(type, data));
        }
        if (SET_TO_GET.containsKey(type)) {
            int get = GET_OF_SET.get(type);
            byte[] body = currentReply(get);
            for (int[] s : SET_TO_GET.get(type)) {
                if (s[0] + s[2] <= data.length && s[1] + s[2] <= body.length) {
                    System.arraycopy(data, s[0], body, s[1], s[2]);
                }
            }
            gets.put(get, body);
            return new Reply(type + 1, new byte[136]);
        }
        // a get answers its stored body; any other request is acknowledged with result 0
        return new Reply(type + 1, gets.containsKey(type) ? currentReply(type) : new byte[1024]);
    }

    private byte[] playRecord(byte[] data) {
        int command = getInt(data, 4);
        byte[] reply = new byte[12];
        putInt(reply, 0, command);
        if (command == 16) {
            // STimeDay at 12, in UTC: year (2 bytes), month, day, weekday, hour, minute, second
            playbackFrom = java.time.LocalDateTime.of(getShort(data, 12), data[14], data[15], data[17], data[18], data[19])
                    .toEpochSecond(java.time.ZoneOffset.UTC);
            playbackChannel = 2;
            putInt(reply, 4, playbackChannel);
        } else {
            playbackChannel = -1;
        }
        return reply;
    }

    private byte[] download(byte[] data) {
        int fileType = getInt(data, 4);
        byte[] reply = new byte[88];
        byte[] file = filesByType.get(fileType);
        if (file == null) {
            putInt(reply, 4, -1);
            return reply;
        }
        int channel = nextRdtChannel.getAndIncrement();
        pendingTransfers.put(channel, file);
        putInt(reply, 8, channel);
        putInt(reply, 12, file.length);
        putInt(reply, 16, fileType);
        System.arraycopy(data, 8, reply, 20, Math.min(64, Math.max(0, data.length - 8)));
        return reply;
    }

    /**
     * Lullaby schedule set (2448): {id, action 0 add / 1 delete, 140-byte schedule: enable, name, newName, uuid,
     * day mask, hour, minute, ai, duration}. Kept in the 2446 reply as ten 100-byte records (enable, name, uuid,
     * day mask, hour, minute, ai, duration, create) after id and result, listed without gaps; the name is the key.
     */
    private byte[] setSchedule(byte[] data) {
        byte[] req = java.util.Arrays.copyOf(data, 148);
        byte[] body = currentReply(2446);
        byte[] reply = new byte[136];
        int slot = 0;
        while (slot < 10 && !java.util.Arrays.equals(req, 12, 52, body, 12 + slot * 100, 52 + slot * 100)) slot++;
        if (getInt(req, 4) == 1) {
            if (slot < 10) {
                System.arraycopy(body, 8 + (slot + 1) * 100, body, 8 + slot * 100, (9 - slot) * 100);
                java.util.Arrays.fill(body, 908, 1008, (byte) 0);
            }
        } else {
            if (slot == 10) {
                slot = 0;
                while (slot < 10 && body[12 + slot * 100] != 0) slot++;
            }
            if (slot == 10) {
                putInt(reply, 4, -1);
                return reply;
            }
            int at = 8 + slot * 100;
            System.arraycopy(req, 8, body, at, 4);
            System.arraycopy(req, req[52] != 0 ? 52 : 12, body, at + 4, 40);
            System.arraycopy(req, 92, body, at + 44, 44);
            System.arraycopy(req, 136, body, at + 88, 8);
            putInt(body, at + 96, (int) (System.currentTimeMillis() / 1000));
        }
        gets.put(2446, body);
        return reply;
    }

    /**
     * Pad set (4864): {id, action bit, pad address 20 B, ai mode, sensitivity, alert}, kept in the 4866 config
     * (address 8, ai mode 28, action 32, address time 64, sensitivity 68, alert disabled 72); the pad info (4868)
     * names the paired address at 48, and the HW control (4384, mat_ctrl at 88) and light-way status (2404, matCtrl
     * at 96) read 1 while a pad is registered. A scan (8) is done at once (action state 2 at 36, time 40) and finds
     * the pad in the camera's range (its address at 44). Set, that pad connects: the info reads it ready (state 2 at
     * 8, battery 100 at 12, rssi 16, breathing 3 at 20, 30 bpm at 24, update state at 36 and result at 40 as
     * padUpdateState and padUpdateResult say, revision 44)
     * with the config's ai mode (28), sensitivity (68) and alert disabled (76); another pad, or none, reads state 0.
     */
    private byte[] setMat(byte[] data) {
        String inRange = "B4:E6:2D:00:00:01";
        byte[] req = java.util.Arrays.copyOf(data, 40);
        byte[] config = java.util.Arrays.copyOf(currentReply(4866), 140);
        byte[] info = java.util.Arrays.copyOf(currentReply(4868), 132);
        int action = getInt(req, 4);
        putInt(config, 32, action);
        if (action == 1 || action == 2) {
            byte[] address = action == 1 ? java.util.Arrays.copyOfRange(req, 8, 28) : new byte[20];
            System.arraycopy(address, 0, config, 8, 20);
            System.arraycopy(address, 0, info, 48, 20);
            putInt(config, 64, (int) (System.currentTimeMillis() / 1000));
            putInReplies(action == 1 ? 1 : 0, new int[][]{{4384, 88}, {2404, 96}});
            boolean ready = inRange.equals(new String(address, StandardCharsets.UTF_8).trim());
            for (int[] at : new int[][]{{8, 2}, {12, 100}, {16, -55}, {20, 3}, {24, 30}, {36, padUpdateState}, {40, padUpdateResult}, {44, 12}}) {
                putInt(info, at[0], ready ? at[1] : 0);
            }
        } else if (action == 8) {
            putInt(config, 36, 2);
            putInt(config, 40, (int) (System.currentTimeMillis() / 1000));
            putString(config, 44, 20, inRange);
        } else if (action == 4) {
            System.arraycopy(req, 28, config, 28, 4);
        } else if (action == 32) {
            System.arraycopy(req, 32, config, 68, 4);
        } else if (action == 64) {
            System.arraycopy(req, 36, config, 72, 4);
        }
        System.arraycopy(config, 28, info, 28, 4);
        System.arraycopy(config, 68, info, 68, 4);
        System.arraycopy(config, 72, info, 76, 4);
        gets.put(4866, config);
        gets.put(4868, info);
        return new byte[136];
    }

    /**
     * Thermometer scan (4870: count at 8, eight 60-byte records from 12), pair (4872: mac 32 B at 4, serial
     * 16 B at 36) and unpair (4874); the paired one is the 4876 info: its record at 8, status at 68 (0 connected,
     * 2 unpaired), battery at 72.
     */
    private byte[] smartTemp(int type, byte[] data) {
        byte[] reply = new byte[type == 4870 ? 592 : 8];
        if (type == 4870) {
            for (int i = 0; i < Math.min(8, thermometers.size()); i++) {
                System.arraycopy(thermometers.get(i), 0, reply, 12 + i * 60, 60);
            }
            putInt(reply, 8, Math.min(8, thermometers.size()));
            return reply;
        }
        byte[] info = new byte[204];
        putInt(info, 68, 2);
        if (type == 4872) {
            byte[] req = java.util.Arrays.copyOf(data, 52);
            byte[] found = null;
            for (byte[] t : thermometers) {
                if (java.util.Arrays.equals(t, 0, 32, req, 4, 36) && java.util.Arrays.equals(t, 44, 60, req, 36, 52)) found = t;
            }
            if (found == null) {
                putInt(reply, 4, -1);
                return reply;
            }
            System.arraycopy(found, 0, info, 8, 60);
            putInt(info, 68, 0);
            putInt(info, 72, 3);
        }
        gets.put(4876, info);
        thermometerStatus(getInt(info, 68));
        return reply;
    }

    /** The thermometer's status (0 connected, 2 unpaired) as the 4876 info and the light-way status (2404) and config (2406) give it. */
    private void thermometerStatus(int status) {
        putInReplies(status, new int[][]{{4876, 68}, {2404, 100}, {2406, 196}});
    }

    /** Puts value at each {get reply type, offset}, in the replies the camera keeps. */
    private void putInReplies(int value, int[][] at) {
        for (int[] where : at) {
            byte[] body = currentReply(where[0]);
            putInt(body, where[1], value);
            gets.put(where[0], body);
        }
    }

    /** Per-channel stream state, kept by the SDK stand-in for each AV client. */
    static final class FakeStream {
        volatile boolean videoOn;
        volatile boolean audioOn;
        volatile int streamNo;
        volatile boolean needKeyFrame = true;
        final boolean playback;
        int frameIndex = -1;
        int audioIndex;
        long nextVideoAt;
        long nextAudioAt;

        FakeStream(boolean playback) {
            this.playback = playback;
            if (playback) {
                videoOn = true;
                audioOn = true;
            }
        }
    }

    /**
     * Fills the 128-byte frame header and returns the next encoded video frame: Annex-B NAL units
     * with parameter sets before each key frame. One key frame a second, frame indexes wrap at 65535.
     */
    byte[] nextVideoFrame(FakeStream stream, byte[] header) {
        int codec = stream.playback ? playbackCodec : liveCodec;
        stream.frameIndex = (stream.frameIndex + 1) & 0xFFFF;
        boolean key = stream.needKeyFrame || stream.frameIndex % Math.max(1, fps) == 0;
        stream.needKeyFrame = false;
        // a recording is stamped with its own time: from the time the app asked for, one frame after another
        long now = stream.playback ? playbackFrom * 1000 + stream.frameIndex * 1000L / Math.max(1, fps) : System.currentTimeMillis();
        java.util.Arrays.fill(header, 0, Math.min(header.length, 128), (byte) 0);
        putShort(header, 0, codec);
        header[2] = (byte) (key ? 1 : 0);
        putInt(header, 12, (int) (now / 1000));
        putInt(header, 20, stream.frameIndex);
        if ((serverType & 0x00200000) != 0) {
            putShort(header, 8, width);
            putShort(header, 10, height);
            putInt(header, 16, (int) (now % 1000));
        }
        ByteBuffer out = ByteBuffer.allocate(256);
        if (codec == 78) {
            if (key) {
                nal(out, new byte[]{0x67, 0x42, 0x00, 0x1f});
                nal(out, new byte[]{0x68, (byte) 0xce, 0x3c, (byte) 0x80});
            }
            nal(out, key ? new byte[]{0x65, (byte) 0x88} : new byte[]{0x41, (byte) 0x9a});
        } else {
            if (key) {
                nal(out, new byte[]{0x40, 0x01, 0x0c, 0x01});
                nal(out, new byte[]{0x42, 0x01, 0x01, 0x01});
                nal(out, new byte[]{0x44, 0x01, (byte) 0xc1, 0x72});
            }
            nal(out, key ? new byte[]{0x26, 0x01, (byte) 0xaf} : new byte[]{0x02, 0x01, (byte) 0xd0});
        }
        // slice payload: the frame index, so frames differ
        out.put(new byte[]{(byte) (stream.frameIndex >> 8), (byte) stream.frameIndex, 0x55, 0x55});
        byte[] frame = new byte[out.position()];
        out.flip();
        out.get(frame);
        return frame;
    }

    private static void nal(ByteBuffer out, byte[] nalHeaderAndData) {
        out.put(new byte[]{0, 0, 0, 1});
        out.put(nalHeaderAndData);
    }

    /** Fills the 24-byte audio frame header and returns one ADTS AAC-LC frame at 16 kHz. */
    byte[] nextAudioFrame(byte[] header) {
        int channels = audioChannels;
        byte[] payload = new byte[16];
        int length = 7 + payload.length;
        byte[] frame = new byte[length];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xF1;
        frame[2] = (byte) (1 << 6 | 8 << 2 | channels >> 2);
        frame[3] = (byte) ((channels & 3) << 6 | length >> 11);
        frame[4] = (byte) (length >> 3);
        frame[5] = (byte) ((length & 7) << 5 | 0x1F);
        frame[6] = (byte) 0xFC;
        java.util.Arrays.fill(header, 0, Math.min(header.length, 24), (byte) 0);
        putShort(header, 0, 136);
        long now = System.currentTimeMillis();
        putInt(header, 12, (int) (now / 1000));
        if ((serverType & 0x00200000) != 0) {
            putShort(header, 8, 16000);
            putShort(header, 10, channels);
            putInt(header, 16, (int) (now % 1000));
        }
        return frame;
    }

    static int getInt(byte[] b, int off) {
        return b.length < off + 4 ? 0 : ByteBuffer.wrap(b, off, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    static int getShort(byte[] b, int off) {
        return b.length < off + 2 ? 0 : ByteBuffer.wrap(b, off, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
    }

    static void putInt(byte[] b, int off, int v) {
        ByteBuffer.wrap(b, off, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(v);
    }

    static void putShort(byte[] b, int off, int v) {
        ByteBuffer.wrap(b, off, 2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) v);
    }

    static void putFloat(byte[] b, int off, float v) {
        ByteBuffer.wrap(b, off, 4).order(ByteOrder.LITTLE_ENDIAN).putFloat(v);
    }

    static void putString(byte[] b, int off, int max, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, b, off, Math.min(max, bytes.length));
    }
}
