/*
 * Hilt module supplying app-wide singletons. A single OkHttpClient, with its host, token and
 * logging interceptors, serves both Retrofit and Coil's image loader, and it uses Coil's disk
 * cache. Retrofit decodes JSON through Moshi with the app's own adapters. The module also provides
 * the Room cache database, a shared IO coroutine scope and its context, a shared signal flow and a
 * location client.
 */
package cu.code43w.iagric.aqua_plan.di

import android.content.Context
import androidx.room.Room
import coil.ImageLoader
import coil.util.CoilUtils
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.patloew.colocation.CoLocation
import com.squareup.moshi.Moshi
import cu.code43w.iagric.aqua_plan.data.api.DateFieldAdapter
import cu.code43w.iagric.aqua_plan.data.api.HostInterceptor
import cu.code43w.iagric.aqua_plan.data.api.PairIntIntAdapter
import cu.code43w.iagric.aqua_plan.data.api.TokenAuthInterceptor
import cu.code43w.iagric.aqua_plan.data.api.UnsafeOkHttpClient
import cu.code43w.iagric.aqua_plan.data.api.httpLog
import cu.code43w.iagric.aqua_plan.data.db.CacheDatabase
import cu.code43w.iagric.aqua_plan.ux.Signal
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import kotlin.coroutines.CoroutineContext

@Module
@InstallIn(SingletonComponent::class)
class DataModule {

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor { httpLog(it) }
        // BODY logs the headers and full bodies of requests and responses through httpLog.
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        // Keep the auth token out of the logs
        interceptor.redactHeader("Authorization")
        return interceptor
    }

    /**
     * Interceptors run in the order they are added: HostInterceptor sees the request first, then
     * the token header is added, and the logging interceptor, which runs last, logs the final
     * request with the Authorization value redacted. A connection must open within 8 s, while each
     * read may wait up to 15 s.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        unsafeOkHttpClient: UnsafeOkHttpClient,
        loggingInterceptor: HttpLoggingInterceptor,
        tokenAuthInterceptor: TokenAuthInterceptor,
        hostInterceptor: HostInterceptor,
        @ApplicationContext context: Context
    ): OkHttpClient {
        // The platform's certificate and host name checks stay on.
        return OkHttpClient.Builder()
            .connectTimeout(8, TimeUnit.SECONDS)
            .writeTimeout(8, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(hostInterceptor)
            .addInterceptor(tokenAuthInterceptor)
            .addInterceptor(loggingInterceptor)
            .cache(CoilUtils.createDefaultCache(context))
            .build()
    }

    @Provides
    @Singleton
    fun provideMoshi(): Moshi {
        // Adapters added here take precedence over Moshi's built-in ones for the types they
        // handle.
        return Moshi.Builder()
            .add(PairIntIntAdapter())
            .add(DateFieldAdapter())
            .build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
        // Relative paths in the service interfaces resolve against this base URL, which Retrofit
        // requires to end with a slash.
        return Retrofit.Builder()
            .baseUrl("http://industria.example/")
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): CacheDatabase {
        // When the schema version changes and no migration is given, Room drops and recreates the
        // cache tables instead of failing.
        return Room.databaseBuilder(context, CacheDatabase::class.java, "cache-db")
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    @Singleton
    fun provideIOScope(): CoroutineScope = CoroutineScope(Dispatchers.IO)

    @Provides
    @Singleton
    fun provideIOContext(ioScope: CoroutineScope): CoroutineContext = ioScope.coroutineContext

    @Provides
    @Singleton
    fun provideSignals(): MutableSharedFlow<Signal> = MutableSharedFlow()

    @Provides
    @Singleton
    fun provideImageLoader(
        @ApplicationContext context: Context,
        okHttpClient: OkHttpClient
    ): ImageLoader {
        // Image requests pass through the same interceptors and share the HTTP cache; the memory
        // cache is limited to a quarter of the memory available to the app.
        return ImageLoader.Builder(context)
            .availableMemoryPercentage(0.25)
            .okHttpClient(okHttpClient)
            .crossfade(true)
            .build()
    }

    @Provides
    @Singleton
    fun provideCoLocation(@ApplicationContext context: Context) = CoLocation.from(context)

}
