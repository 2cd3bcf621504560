/*
 * Configures Glide for the app with 20 MiB memory and disk caches, shared default request options,
 * and an OkHttp client that replaces Glide's network loader. Each image request passes through two
 * interceptors in the order they are added. The first rewrites URLs that are neither on the vendor
 * hosts nor presigned, moving them onto the storage host under /file. The second then adds a
 * bearer access token to every request that is not presigned. Because the token is added after the
 * rewrite, it is sent to whichever host the first interceptor chose.
 */
package com.cyvitia.app.base;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.Excludes;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.cyvitia.app.R;
import com.cyvitia.app.v2.auth.AmplifyClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@GlideModule
@Excludes(OkHttpLibraryGlideModule.class)
public class CuboAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // 1024 * 1024 * 20 is 20,971,520 bytes (20 MiB), and this one budget is used both for the
        // in-memory LRU cache and for the disk cache in the app's internal cache directory.
        long size = 1024 * 1024 * 20;
        builder.setMemoryCache(new LruResourceCache(size));
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, size));


        // These defaults apply to every request unless a call overrides them: center-cropped
        // output, PNG encoding at quality 100 for cached results, only transformed resources kept
        // on disk (RESOURCE), and the same placeholder drawable while loading and on error.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop()
                .encodeFormat(Bitmap.CompressFormat.PNG)
                .encodeQuality(100)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.default_placeholder)
                .error(R.drawable.default_placeholder)
                .skipMemoryCache(false);

        builder.setDefaultRequestOptions(requestOptions);

    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Read and connect timeouts are 20 seconds each. Interceptors added with addInterceptor
        // run in the order they are added, so the token interceptor always sees the URL after any
        // rewrite.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // request is reassigned below when the URL is rewritten, while chain.request()
                    // keeps returning the incoming request.
                    Request request = chain.request();
                    LogUtil.appDebug(LogUtil.DebugTag.PROXY, "original image url=" + request.url());
                    // A subdomain of the vendor hosts, e.g.
                    // "img.vendor.example", passes through. Presigned URLs carrying AWSAccessKeyId
                    // also go out unchanged.
                    if (request.url().host().endsWith(".vendor.example") || request.url().host().endsWith(".vendor-alt.example")
                        || request.url().queryParameter("AWSAccessKeyId")!=null) {
                        LogUtil.appDebug(LogUtil.DebugTag.PROXY, "proxy image url=" + request.url());
                        return chain.proceed(chain.request());
                    }

                    // Moves the path under "/file" on the storage host (the system property
                    // cubo.media.host, e.g. a local stand-in) and keeps the scheme and
                    // port, e.g. "/a/b.jpg" becomes "/file/a/b.jpg". The original query string is
                    // not carried over. substring(1) drops the leading slash because the builder
                    // adds its own separators.
                    HttpUrl url = new HttpUrl.Builder()
                            .scheme(chain.request().url().scheme())
                            .host(System.getProperty("cubo.media.host", "storage.vendor.example"))
                            .addPathSegment("file")
                            .addEncodedPathSegments(request.url().encodedPath().substring(1))
                            .port(chain.request().url().port())
                            .build();

                    // newBuilder keeps the method and headers of the incoming request and swaps
                    // only the URL.
                    request = request.newBuilder().url(url).build();
                    LogUtil.appDebug(LogUtil.DebugTag.PROXY, "proxy image url=" + request.url());
                    return chain.proceed(request);
                })
                .addInterceptor( chain -> {
                    Request src = chain.request();
                    // A presigned URL carries its credentials in its query string, so it is sent
                    // on without an Authorization header.
                    if (src.url().queryParameter("AWSAccessKeyId") != null) {
                        // Do nothing
                        return chain.proceed(src);
                    }

                    // The token is read again for every image request rather than captured once
                    // when the client is built.
                    String accessToken = AmplifyClient.INSTANCE.getAccessToken();

                    Request dst = chain.request().newBuilder()
                            .addHeader("Authorization", "Bearer " + accessToken)
                            .build();

                    return chain.proceed(dst);

                })
                .build();

        // replace removes the loaders Glide registered for GlideUrl to InputStream and installs
        // this factory, so every URL image load goes through the client above.
        OkHttpUrlLoader.Factory factory = new OkHttpUrlLoader.Factory(client);
        registry.replace(GlideUrl.class, InputStream.class, factory);
    }

}
