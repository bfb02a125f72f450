/*
 * No-argument function object that leaves the login screen for MainActivity. It uses the activity
 * it holds both to start the intent and to close itself.
 */
package cu.code43w.iagric.aqua_plan.ui.login

import android.content.Intent
import cu.code43w.iagric.aqua_plan.ui.main.MainActivity

internal class OpenMainActivity(
    /**
     * Es el contexto de la pantalla que llama el método
     */
    private val activity: LoginActivity
) : Function0<Unit> {

    /**
     * Opens MainActivity, then finishes this activity so that back navigation does not return to
     * the login screen.
     */
    override fun invoke() {
        activity.startActivity(
            Intent(
                activity, MainActivity::class.java
            )
        )
        activity.finish()
    }


}
