/*
 * Provides one app-wide LoginService.Service, a Retrofit proxy built from the interface that
 * shares the singleton client, base URL and Moshi converter.
 */
package cu.code43w.iagric.aqua_plan.di

import cu.code43w.iagric.aqua_plan.repository.api.LoginService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class LoginModule {

    @Provides
    @Singleton
    fun provideLoginService(retrofit: Retrofit): LoginService.Service {
        return retrofit.create(LoginService.Service::class.java)
    }
}
