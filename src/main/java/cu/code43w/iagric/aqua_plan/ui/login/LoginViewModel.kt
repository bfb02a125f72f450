/*
 * Logs a user in by calling the login service, saving the returned token to preferences and then
 * reporting success, with loading and failure states reported along the way.
 */
package cu.code43w.iagric.aqua_plan.ui.login

import cu.code43w.iagric.aqua_plan.data.preferences.BasePreferences
import cu.code43w.iagric.aqua_plan.repository.api.LoginService
import cu.code43w.iagric.aqua_plan.ux.BaseViewModel
import cu.code43w.iagric.aqua_plan.ux.Signal
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import retrofit2.HttpException

@HiltViewModel
class LoginViewModel @Inject constructor(
    dataMessages: MutableSharedFlow<Signal>,
    private val basePreferences: BasePreferences,
    private val service: LoginService.Service
) : BaseViewModel(null, dataMessages) {

    fun logIn(
        username: String,
        password: String,
        onSuccess: () -> Unit,
    ) {
        launch {
            loading()

            val loginServiceResponse =
                service.loginAsync(LoginService.Credentials(username, password)).await()

            // A response outside the 2xx range ends the coroutine early, wrapped in HttpException,
            // so no token is stored.
            if (!loginServiceResponse.isSuccessful)
                return@launch failure(throwable = HttpException(loginServiceResponse))

            val body = loginServiceResponse.body()!!

            // The token is saved before success runs, so onSuccess sees it already stored.
            basePreferences.setToken(body.token)

            success("LogIn", onSuccess)
        }
    }
}
