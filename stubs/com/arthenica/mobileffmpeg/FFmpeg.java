// Stands in for mobile-ffmpeg's FFmpeg: it can't transcode, so it copies the input file to the output file.
package com.arthenica.mobileffmpeg;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    private static final AtomicLong nextId = new AtomicLong(3000);

    /**
     * Runs "... -i INPUT ... OUTPUT" on a background thread: the input is copied to the output
     * (the last argument) and the callback gets 0, or 1 when the copy fails.
     */
    public static long executeAsync(String command, ExecuteCallback callback) {
        long id = nextId.getAndIncrement();
        new Thread(() -> {
            String[] args = command.trim().split("\\s+");
            String input = null;
            for (int i = 0; i + 1 < args.length; i++) {
                if (args[i].equals("-i")) input = args[i + 1];
            }
            int rc = 1;
            if (input != null && args.length > 0) {
                try {
                    Files.copy(new File(input).toPath(), new File(args[args.length - 1]).toPath(),
                            StandardCopyOption.REPLACE_EXISTING);
                    rc = 0;
                } catch (Exception e) {
                    LogCallback log = Config.logCallback;
                    if (log != null) log.apply(new LogMessage(e.toString()));
                }
            }
            if (callback != null) callback.apply(id, rc);
        }, "ffmpeg-" + id).start();
        return id;
    }
}
