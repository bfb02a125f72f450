package cu.code43w.iagric.aqua_plan.ux

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

open class NavRoute(
    val route: String,
    val fab: Boolean = true,
    val sheet: Boolean = false,
    val back: Boolean = false
) {

    companion object {

        /**
         * Looks up the object instance of each sealed subclass whose route equals this string.
         * Returns null when none matches.
         */
        fun String.navRoute(): NavRoute? {
            return NavRoute::class.sealedSubclasses.map {
                it.objectInstance as NavRoute
            }.firstOrNull {
                it.route == this
            }
        }

        fun NavHostController.navigate(route: NavRoute, builder: NavOptionsBuilder.() -> Unit = {}) =
            navigate(route.route, builder)
    }

}
