package cu.code43w.iagric.aqua_plan.ux

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

open class NavRoute(
    val route: String,
    val fab: Boolean = true,
    val sheet: Boolean = false,
    val back: Boolean = false
) {
    init {
        routes += this
    }

    companion object {
        private val routes = mutableListOf<NavRoute>()

        /**
         * Looks up the route object, among those created so far, whose route equals this string.
         * Returns null when none matches.
         */
        fun String.navRoute(): NavRoute? {
            return routes.firstOrNull {
                it.route == this
            }
        }

        fun NavHostController.navigate(route: NavRoute, builder: NavOptionsBuilder.() -> Unit = {}) =
            navigate(route.route, builder)
    }

}
