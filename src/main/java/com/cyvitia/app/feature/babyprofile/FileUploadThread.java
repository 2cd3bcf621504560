/*
 * Uploads a Bitmap on a background thread by compressing it to JPEG and sending the bytes with an
 * HTTP PUT to the given URL. The caller builds the thread with the link, the bitmap and an
 * optional UploadImageToS3 listener, then calls start(). The outcome goes to that listener on this
 * worker thread, not the UI thread, so listeners must post UI work themselves. A null listener
 * simply receives nothing.
 */
package com.cyvitia.app.feature.babyprofile;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import timber.log.Timber;

public class FileUploadThread extends Thread {
    /**
     * The same limit applies to connect, read and write, each in seconds.
     */
    private static long NETWORK_TIMEOUT_SEC = 60;
    String url;
    Bitmap bitmap;
    UploadImageToS3 callback;

    public FileUploadThread(String uploadLink, Bitmap bitmap, UploadImageToS3 callback) {
        this.url = uploadLink;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // A new client is built for each upload and is not reused.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
                    .connectTimeout(NETWORK_TIMEOUT_SEC, TimeUnit.SECONDS)
                    .readTimeout(NETWORK_TIMEOUT_SEC, TimeUnit.SECONDS)
                    .writeTimeout(NETWORK_TIMEOUT_SEC, TimeUnit.SECONDS)
                    .build();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 100 keeps full JPEG quality, at the cost of a larger upload.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();

            Request request = new Request.Builder()
                    .url(url)
                    .put(RequestBody.create(MediaType.parse(""), byteArray))
                    .build();

            Response response = client.newCall(request).execute();
            Timber.d("FileUploadThread, code:"+response.code()+", msg:"+response.message());
            // The status code and message were already received, so they can still be read after
            // closing the body.
            response.close();
            // The callback runs for any HTTP response, error codes included. A thrown exception
            // reaches it as code -1 with the exception's message.
            if (callback != null) {
                callback.onGetResponse(response.code(), response.message());
            }
        } catch (Exception ex) {
            Timber.e("FileUploadThread, error:"+ex.getMessage());
            if (callback != null) {
                callback.onGetResponse(-1, ex.getMessage());
            }
        }
    }

    public interface UploadImageToS3 {
        void onGetResponse(int resultCode, String message);
    }
}
