// Stands in for the TUTK P2P network: sessions, AV channels, IOCTRL queues and RDT transfers to FakeCameras.
package com.tutk.IOTC.fake;

import com.tutk.IOTC.St_AVClientStartInConfig;
import com.tutk.IOTC.St_AVClientStartOutConfig;
import com.tutk.IOTC.St_AVServStartInConfig;
import com.tutk.IOTC.St_SInfoEx;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The state behind the static SDK calls. A session is opened by id, bound to a registered camera by
 * its UID, and carries AV channels: clients (live on channel 0, playback on the channel the camera
 * names) and the talk server the app starts on a free channel. Error codes are the SDK's.
 */
public final class FakeLink {

    public static final int IOTC_ER_NOT_INITIALIZED = -12;
    public static final int IOTC_ER_INVALID_SID = -14;
    public static final int IOTC_ER_DEVICE_OFFLINE = -90;
    public static final int AV_ER_INVALID_ARG = -20000;
    public static final int AV_ER_WRONG_VIEWACCorPWD = -20009;
    public static final int AV_ER_INVALID_SID = -20010;
    public static final int AV_ER_TIMEOUT = -20011;
    public static final int AV_ER_DATA_NOREADY = -20012;
    public static final int AV_ER_NOT_INITIALIZED = -20019;
    public static final int RDT_ER_NOT_INITIALIZED = -10000;
    public static final int RDT_ER_INVALID_RDT_ID = -10008;

    private static volatile boolean iotcReady;
    private static volatile boolean avReady;
    private static volatile boolean rdtReady;

    private static final AtomicInteger nextSid = new AtomicInteger();
    private static final AtomicInteger nextAv = new AtomicInteger();
    private static final AtomicInteger nextRdt = new AtomicInteger();

    private static final Map<Integer, Session> sessions = new ConcurrentHashMap<>();
    private static final Map<Integer, Av> avs = new ConcurrentHashMap<>();
    private static final Map<Integer, Rdt> rdts = new ConcurrentHashMap<>();

    /** The link's time from a request sent to its reply received. */
    private static final long LINK_DELAY_MS = 100;
    /** Carries the replies back as a network link does: after the send returns, in order, on its own thread. */
    private static final ScheduledExecutorService link = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "FakeLink");
        t.setDaemon(true);
        return t;
    });

    private static final class Session {
        FakeCamera camera;
        final Set<Integer> channels = new HashSet<>();
    }

    private static final class Av {
        final int sid;
        final FakeCamera camera;
        final boolean talkServer;
        final FakeCamera.FakeStream stream;
        final LinkedBlockingQueue<FakeCamera.Reply> replies = new LinkedBlockingQueue<>();

        Av(int sid, FakeCamera camera, boolean talkServer, boolean playback) {
            this.sid = sid;
            this.camera = camera;
            this.talkServer = talkServer;
            this.stream = new FakeCamera.FakeStream(playback);
        }
    }

    private static final class Rdt {
        final byte[] data;
        int pos;

        Rdt(byte[] data) {
            this.data = data;
        }
    }

    private FakeLink() {
    }

    // ---- IOTC ----

    public static int iotcInitialize() {
        if (iotcReady) return -3;
        iotcReady = true;
        return 0;
    }

    public static int iotcDeInitialize() {
        iotcReady = false;
        sessions.clear();
        return 0;
    }

    public static int getSessionId() {
        if (!iotcReady) return IOTC_ER_NOT_INITIALIZED;
        int sid = nextSid.getAndIncrement();
        sessions.put(sid, new Session());
        return sid;
    }

    public static int connectByUid(String uid, int sid) {
        if (!iotcReady) return IOTC_ER_NOT_INITIALIZED;
        Session session = sessions.get(sid);
        if (session == null) return IOTC_ER_INVALID_SID;
        FakeCamera camera = FakeCamera.find(uid);
        if (camera == null) return IOTC_ER_DEVICE_OFFLINE;
        session.camera = camera;
        return sid;
    }

    public static int sessionCheck(int sid, St_SInfoEx info) {
        if (!iotcReady) return IOTC_ER_NOT_INITIALIZED;
        Session session = sessions.get(sid);
        if (session == null || session.camera == null) return IOTC_ER_INVALID_SID;
        info.Mode = session.camera.sessionMode;
        info.LocalNatType = session.camera.natType;
        return 0;
    }

    public static int getFreeChannel(int sid) {
        Session session = sessions.get(sid);
        if (session == null || session.camera == null) return IOTC_ER_INVALID_SID;
        synchronized (session.channels) {
            int ch = 1;
            while (session.channels.contains(ch) || ch == session.camera.playbackChannel()) ch++;
            session.channels.add(ch);
            return ch;
        }
    }

    public static int channelOff(int sid, int channel) {
        Session session = sessions.get(sid);
        if (session == null) return IOTC_ER_INVALID_SID;
        synchronized (session.channels) {
            session.channels.remove(channel);
        }
        return 0;
    }

    public static int sessionClose(int sid) {
        Session session = sessions.remove(sid);
        if (session == null) return IOTC_ER_INVALID_SID;
        avs.values().removeIf(av -> av.sid == sid);
        return 0;
    }

    // ---- AV ----

    public static int avInitialize() {
        avReady = true;
        return 0;
    }

    public static int avDeInitialize() {
        avReady = false;
        avs.clear();
        return 0;
    }

    public static int clientStart(St_AVClientStartInConfig in, St_AVClientStartOutConfig out) {
        if (!avReady) return AV_ER_NOT_INITIALIZED;
        Session session = sessions.get(in.iotc_session_id);
        if (session == null || session.camera == null) return AV_ER_INVALID_SID;
        FakeCamera camera = session.camera;
        boolean playback = in.iotc_channel_id != 0;
        if (playback && in.iotc_channel_id != camera.playbackChannel()) return AV_ER_TIMEOUT;
        if (in.password_or_token == null || !in.password_or_token.equals(camera.password)) {
            return AV_ER_WRONG_VIEWACCorPWD;
        }
        out.server_type = camera.serverType;
        int av = nextAv.getAndIncrement();
        avs.put(av, new Av(in.iotc_session_id, camera, false, playback));
        return av;
    }

    public static int servStart(St_AVServStartInConfig in) {
        if (!avReady) return AV_ER_NOT_INITIALIZED;
        Session session = sessions.get(in.iotc_session_id);
        if (session == null || session.camera == null) return AV_ER_INVALID_SID;
        FakeCamera camera = session.camera;
        // the camera joins only a channel it was told to talk on, and logs in with its password
        if (camera.talkChannel() != in.iotc_channel_id) return AV_ER_TIMEOUT;
        String[] password = new String[1];
        if (in.password_auth == null || in.password_auth.password_auth("admin", password) != 0
                || !camera.password.equals(password[0])) {
            return AV_ER_WRONG_VIEWACCorPWD;
        }
        int av = nextAv.getAndIncrement();
        avs.put(av, new Av(in.iotc_session_id, camera, true, false));
        return av;
    }

    /** Ends an AV client or talk server; unknown ids are ignored as the SDK does. */
    public static int stop(int av) {
        Av removed = avs.remove(av);
        if (removed != null && removed.talkServer) removed.camera.onTalkServerStopped();
        return removed == null ? AV_ER_INVALID_SID : 0;
    }

    public static int cleanBuf(int av) {
        Av a = avs.get(av);
        if (a == null) return AV_ER_INVALID_SID;
        a.replies.clear();
        return 0;
    }

    public static int sendIOCtrl(int av, int type, byte[] data, int len) {
        Av a = avs.get(av);
        if (a == null) return avReady ? AV_ER_INVALID_SID : AV_ER_NOT_INITIALIZED;
        byte[] body = new byte[Math.max(0, Math.min(len, data == null ? 0 : data.length))];
        if (body.length > 0) System.arraycopy(data, 0, body, 0, body.length);
        FakeCamera.Reply reply = a.camera.ioctrl(type, body, a.stream);
        if (reply != null) link.schedule(() -> a.replies.add(reply), LINK_DELAY_MS, TimeUnit.MILLISECONDS);
        return 0;
    }

    public static int recvIOCtrl(int av, int[] type, byte[] buf, int max, int timeoutMs) {
        Av a = avs.get(av);
        if (a == null) return AV_ER_INVALID_SID;
        try {
            // waits in slices so a channel closed meanwhile ends the wait, as the SDK's does
            long end = System.currentTimeMillis() + timeoutMs;
            FakeCamera.Reply reply = null;
            while (reply == null && System.currentTimeMillis() < end) {
                if (avs.get(av) != a) return AV_ER_INVALID_SID;
                reply = a.replies.poll(Math.min(100, Math.max(1, end - System.currentTimeMillis())), TimeUnit.MILLISECONDS);
            }
            if (reply == null) return AV_ER_TIMEOUT;
            int n = Math.min(Math.min(max, buf.length), reply.body.length);
            System.arraycopy(reply.body, 0, buf, 0, n);
            type[0] = reply.type;
            return n;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return AV_ER_TIMEOUT;
        }
    }

    /** Waits for the next frame when video is on; without video it answers "no data" at once. */
    public static int recvFrame(int av, byte[] buf, int max, int[] frameSize, byte[] info, int[] infoSize, int[] frameNo) {
        Av a = avs.get(av);
        if (a == null) return AV_ER_INVALID_SID;
        FakeCamera.FakeStream s = a.stream;
        if (!s.videoOn) return AV_ER_DATA_NOREADY;
        // This stub sleeps until the next frame is due, so a caller that polls in a loop is paced
        // at the camera's fps. The SDK's avRecvFrameData2 does not wait like this: it returns
        // AV_ER_DATA_NOREADY at once when no frame is ready.
        long wait = s.nextVideoAt - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return AV_ER_DATA_NOREADY;
            }
        }
        s.nextVideoAt = System.currentTimeMillis() + 1000L / Math.max(1, a.camera.fps);
        byte[] frame = a.camera.nextVideoFrame(s, info);
        int n = Math.min(Math.min(max, buf.length), frame.length);
        System.arraycopy(frame, 0, buf, 0, n);
        frameSize[0] = n;
        infoSize[0] = 128;
        frameNo[0] = s.frameIndex;
        return n;
    }

    public static int checkAudioBuf(int av) {
        Av a = avs.get(av);
        if (a == null) return AV_ER_INVALID_SID;
        return a.stream.audioOn && System.currentTimeMillis() >= a.stream.nextAudioAt ? 1 : 0;
    }

    /** One AAC frame every 64 ms (1024 samples at 16 kHz) while audio is on, else 0 bytes. */
    public static int recvAudio(int av, byte[] buf, int max, byte[] info, int[] frameNo) {
        Av a = avs.get(av);
        if (a == null) return AV_ER_INVALID_SID;
        FakeCamera.FakeStream s = a.stream;
        // When audio is off or the next frame is not yet due, this stub answers 0 bytes, while the
        // SDK's avRecvAudioData reports AV_ER_DATA_NOREADY instead.
        if (!s.audioOn || System.currentTimeMillis() < s.nextAudioAt) return 0;
        s.nextAudioAt = System.currentTimeMillis() + 64;
        byte[] frame = a.camera.nextAudioFrame(info);
        int n = Math.min(Math.min(max, buf.length), frame.length);
        System.arraycopy(frame, 0, buf, 0, n);
        frameNo[0] = ++s.audioIndex;
        return n;
    }

    public static int sendAudio(int av, byte[] data, int len, byte[] info, int infoLen) {
        Av a = avs.get(av);
        if (a == null || !a.talkServer) return AV_ER_INVALID_SID;
        if (data == null || len <= 0 || len > data.length) return AV_ER_INVALID_ARG;
        a.camera.onTalkAudio(info);
        return 0;
    }

    // ---- RDT ----

    public static int rdtInitialize() {
        rdtReady = true;
        return 0;
    }

    public static int rdtDeInitialize() {
        rdtReady = false;
        rdts.clear();
        return 0;
    }

    public static int rdtCreate(int sid, int rdtChannel) {
        if (!rdtReady) return RDT_ER_NOT_INITIALIZED;
        Session session = sessions.get(sid);
        if (session == null || session.camera == null) return IOTC_ER_INVALID_SID;
        byte[] data = session.camera.takeTransfer(rdtChannel);
        if (data == null) return RDT_ER_INVALID_RDT_ID;
        int id = nextRdt.getAndIncrement();
        rdts.put(id, new Rdt(data));
        return id;
    }

    public static int rdtRead(int id, byte[] buf, int size) {
        Rdt rdt = rdts.get(id);
        if (rdt == null) return RDT_ER_INVALID_RDT_ID;
        int n = Math.min(Math.min(size, buf.length), rdt.data.length - rdt.pos);
        System.arraycopy(rdt.data, rdt.pos, buf, 0, n);
        rdt.pos += n;
        return n;
    }

    public static int rdtDestroy(int id) {
        return rdts.remove(id) == null ? RDT_ER_INVALID_RDT_ID : 0;
    }
}
