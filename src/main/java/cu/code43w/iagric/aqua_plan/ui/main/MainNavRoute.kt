/*
 * Defines the three routes of the main screen (main, new and sync) as singleton subclasses of
 * NavRoute.
 */
package cu.code43w.iagric.aqua_plan.ui.main

import cu.code43w.iagric.aqua_plan.ux.NavRoute

sealed class MainNavRoute(route: String) : NavRoute(route) {
    object Main : MainNavRoute("main")
    object New : MainNavRoute("new")
    object Sync : MainNavRoute("sync")

}
