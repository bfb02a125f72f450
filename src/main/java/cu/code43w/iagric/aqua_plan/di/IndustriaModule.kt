/*
 * Makes available for injection the cached-entity DAO taken from the singleton CacheDatabase and a
 * Retrofit-generated implementation of IndustriaService.Service.
 */
package cu.code43w.iagric.aqua_plan.di

import cu.code43w.iagric.aqua_plan.data.db.CacheDatabase
import cu.code43w.iagric.aqua_plan.repository.api.IndustriaService
import cu.code43w.iagric.aqua_plan.repository.db.IndustriaCache
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class IndustriaModule {

    /**
     * These providers are not scoped, so each injection calls them again: the DAO still comes from
     * the one database, while retrofit.create builds a new proxy every time.
     */
    @Provides
    fun provideIndustriaDao(database: CacheDatabase): IndustriaCache.IndustriaDao {
        return database.industriaDao()
    }

    @Provides
    fun provideIndustriaService(retrofit: Retrofit): IndustriaService.Service {
        return retrofit.create(IndustriaService.Service::class.java)
    }
}
