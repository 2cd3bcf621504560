/*
 * Builds the Koin module for the app's HTTP stack. One Moshi instance and one base OkHttpClient
 * are shared by three Retrofit instances, which are told apart by name qualifiers. Two Retrofits
 * target the API root, one under /prod/ and one at the root, and use the plain client. The third
 * targets the mobile root through a copy of the client with an auth interceptor added. API
 * interfaces are singletons created from these Retrofits.
 */
package com.cyvitia.data.source.di

import com.cyvitia.data.source.remote.camera.CameraSettingApi
import com.cyvitia.data.source.remote.recaptcha.RecaptchaApi
import com.cyvitia.data.source.remote.user.UserAuthApi
import com.cyvitia.data.source.remote.user.UserServiceApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Host roots of the two cloud APIs, from the system properties cubo.api.root and cubo.mobile.root
 * so that a run can point them at a server on this machine; without them, the production hosts.
 */
private fun apiRoot() = System.getProperty("cubo.api.root", "https://api.camera-app.example").trimEnd('/')
private fun mobileApiRoot() = System.getProperty("cubo.mobile.root", "https://mobile-api.camera-app.example").trimEnd('/')

val networkModule = module {
    single {
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    }
    single {
        val interceptor = HttpLoggingInterceptor()
        // At NONE the logging interceptor passes calls through without logging anything.
        interceptor.level = HttpLoggingInterceptor.Level.NONE

        // Adds "x-platform: android" to every request on this client, including the mobile copy,
        // which keeps these interceptors.
        val platformInterceptor = Interceptor { chain ->
            chain.proceed(
                chain.request()
                    .newBuilder()
                    .addHeader("x-platform", "android")
                    .build()
            )
        }

        OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .addInterceptor(platformInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }
    single(named("CuboRetrofit")) {
        Retrofit.Builder()
            .baseUrl("${apiRoot()}/prod/")
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .client(get())
            .build()
    }
    single(named("CuboRootRetrofit")) {
        Retrofit.Builder()
            .baseUrl("${apiRoot()}/")
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .client(get())
            .build()
    }
    single(named("MobileRetrofit")) {
        // Refreshes the access token when needed, then attaches the auth headers
        val interceptor = Interceptor { chain ->
            val request = chain.request()
            // This is only the path, without host or query, and shouldRefreshAccessToken decides
            // from it alone.
            val url = request.url.encodedPath

            // The provider is looked up for each request, when the request runs, not when this
            // Retrofit is built.
            val authHeaderProvider = get<AuthHeaderProvider>()
            if (authHeaderProvider.shouldRefreshAccessToken(url)) {
                // Blocks the OkHttp thread until the refresh finishes, so the headers below read
                // the refreshed tokens.
                runBlocking {
                    authHeaderProvider.refreshCsppAccessToken()
                }
            }

            // header() replaces any existing value instead of appending a second one.
            chain.proceed(
                request.newBuilder()
                    .header("x-cb-authorization", authHeaderProvider.cognitoAccessToken)
                    .header("x-cspp-authorization", authHeaderProvider.csppAccessToken)
                    .header("x-refresh-authorization", authHeaderProvider.csppRefreshToken)
                    .build(),
            )
        }
        // newBuilder keeps the base client's timeouts and interceptors, and the auth interceptor
        // is added after them.
        Retrofit.Builder()
            .baseUrl("${mobileApiRoot()}/")
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .client(
                get<OkHttpClient>()
                .newBuilder()
                .addInterceptor(interceptor)
                .build()
            )
            .build()
    }
    single {
        AuthHeaderProvider(get())
    }
    single { get<Retrofit>(named("CuboRetrofit")).create(UserServiceApi::class.java) }
    // UserServiceApi is registered twice: without a qualifier it uses the /prod/ base, and with
    // this qualifier it uses the root.
    single(named("CuboRootRetrofit")) { get<Retrofit>(named("CuboRootRetrofit")).create(UserServiceApi::class.java) }
    single { get<Retrofit>(named("MobileRetrofit")).create(UserAuthApi::class.java) }
    single { get<Retrofit>(named("MobileRetrofit")).create(CameraSettingApi::class.java) }
    single { get<Retrofit>(named("MobileRetrofit")).create(RecaptchaApi::class.java) }
}
