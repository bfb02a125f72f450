package cu.code43w.iagric.aqua_plan.di

import cu.code43w.iagric.aqua_plan.repository.api.LoginService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class LoginModule {

    @Provides
    @Singleton
    fun provideLoginService(retrofit: Retrofit): LoginService.Service {
        return retrofit.create(LoginService.Service::class.java)
    }
}
