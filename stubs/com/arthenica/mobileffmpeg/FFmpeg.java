// Stand-in for mobile-ffmpeg: no codecs are at hand here, so a conversion keeps the input's streams and writes them, unchanged, to the output file.
package com.arthenica.mobileffmpeg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final AtomicLong NEXT_ID = new AtomicLong(3000);

    /**
     * Runs "[-y] -i INPUT [options] OUTPUT" on a worker thread and reports the return code: 0 when the
     * output was written, 1 when the command names no input or output or the copy fails.
     */
    public static long executeAsync(String command, ExecuteCallback callback) {
        long executionId = NEXT_ID.incrementAndGet();
        EXECUTOR.execute(() -> {
            int returnCode = run(executionId, command.trim().split("\\s+"));
            if (callback != null) callback.apply(executionId, returnCode);
        });
        return executionId;
    }

    private static int run(long executionId, String[] args) {
        String input = null;
        boolean overwrite = false;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-i") && i + 1 < args.length) input = args[i + 1];
            if (args[i].equals("-y")) overwrite = true;
        }
        String output = args.length > 0 ? args[args.length - 1] : null;
        if (input == null || output == null || output.equals(input) || output.startsWith("-")) {
            Config.log(executionId, "Invalid command: an input (-i) and an output file are needed\n");
            return 1;
        }
        File out = new File(output);
        if (out.exists() && !overwrite) {
            Config.log(executionId, "File '" + output + "' already exists\n");
            return 1;
        }
        long copied = 0;
        try (InputStream in = new FileInputStream(input); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
                copied += n;
            }
        } catch (IOException e) {
            Config.log(executionId, input + ": " + e.getMessage() + "\n");
            return 1;
        }
        Config.log(executionId, "Output " + output + ": " + copied + " bytes, streams copied\n");
        StatisticsCallback statistics = Config.statisticsCallback;
        if (statistics != null) statistics.apply(new Statistics(executionId, 0, 0));
        return Config.RETURN_CODE_SUCCESS;
    }
}
