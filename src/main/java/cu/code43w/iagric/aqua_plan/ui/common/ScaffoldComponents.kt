/*
 * Builds the app's screen frame: a Material Scaffold with a top bar, a snackbar host, an optional
 * floating action button and a NavHost inside a modal bottom sheet layout. invoke holds two pieces
 * of state, showBack and showFab, and hands them to the Scaffold slots. NavHostContent registers a
 * destination listener that writes back into that state, so navigating decides whether the back
 * arrow and FAB appear. Menu actions are split by their show flag into inline icon buttons and an
 * overflow dropdown. snackBarControls wraps the same snackbar host state the Scaffold renders, so
 * messages posted through it appear in SnackBarHost.
 */
package cu.code43w.iagric.aqua_plan.ui.common

import android.os.Bundle
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import cu.code43w.iagric.aqua_plan.ui.main.MainNavRoute
import cu.code43w.iagric.aqua_plan.ui.main.MenuAction
import cu.code43w.iagric.aqua_plan.ux.NavRoute.Companion.navRoute
import cu.code43w.iagric.aqua_plan.ux.SnackBarControls
import kotlinx.coroutines.CoroutineScope

/**
 * When skipNavHost is true the Scaffold body is left empty, so no NavHost or destination listener
 * exists and the FAB and back state never change after their initial values; showFAB only seeds
 * the FAB's initial visibility.
 */
@ExperimentalMaterialApi
@Suppress("FunctionName")
class ScaffoldComponents(
    coroutineScope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    internal val navController: NavHostController,
    private val bottomSheetNavigator: BottomSheetNavigator,
    private val menuActions: Map<MenuAction, () -> Unit>,
    private val skipNavHost: Boolean = false,
    private val showFAB: Boolean = true
) {

    /**
     * Built on scaffoldState.snackbarHostState, the same host state the Scaffold at invoke
     * receives, so snackbars shown here are drawn by SnackBarHost.
     */
    val snackBarControls = SnackBarControls(
        coroutineScope, scaffoldState.snackbarHostState
    )

    /**
     * The operator lets callers render the frame as components(fabAction, start) { ... };
     * startDestination is both the NavHost's start route and the reference for deciding whether to
     * show the back arrow.
     */
    @Composable
    operator fun invoke(
        fabAction: () -> Unit,
        startDestination: MainNavRoute,
        graphBuilder: NavGraphBuilder.() -> Unit
    ) {

        // Starts false and becomes true whenever a resolved route differs from
        // startDestination.route; for example, moving to any other route shows the arrow and
        // returning to the start route hides it again.
        val showBack = remember {
            mutableStateOf(false)
        }

        // Seeded from showFAB, but each resolved destination replaces it with that route's fab
        // flag.
        val showFab = remember {
            mutableStateOf(showFAB)
        }

        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                TopBar(
                    canBack = showBack.value,
                    onBack = navController::navigateUp,
                    menuActions = menuActions
                )
            },
            snackbarHost = { SnackBarHost(it) },
            floatingActionButton = if (showFab.value) {
                { FloatingButton(fabAction) }
            } else {
                {}
            },
            floatingActionButtonPosition = FabPosition.End,
            isFloatingActionButtonDocked = false,
            content = { padding ->
                if (!skipNavHost) {
                    // The Scaffold's inner padding goes on the sheet layout so both the sheet and
                    // the NavHost sit clear of the top bar.
                    ModalBottomSheetLayout(
                        bottomSheetNavigator = bottomSheetNavigator,
                        modifier = Modifier.padding(padding),
                        sheetShape = MaterialTheme.shapes.large,
                        sheetElevation = 10.dp
                    ) {
                        // Updates FAB and back button visibility for the new destination
                        val onDestinationChange: (String?) -> Unit = remember(
                            showFab, showBack, startDestination
                        ) {
                            {
                                // A null route is ignored, and so is a route that
                                // navRoute does not resolve, so FAB and back state keep
                                // their previous values.
                                it?.let { route ->
                                    route.navRoute()?.apply {
                                        showFab.value = fab
                                        // Compares the raw route string, so a route that differs
                                        // from the start route only by its arguments still counts
                                        // as a different screen and shows the back arrow.
                                        showBack.value = route != startDestination.route
                                    }
                                }
                            }
                        }
                        NavHostContent(
                            controller = navController,
                            onDestinationChange = onDestinationChange,
                            route = startDestination,
                            graphBuilder = graphBuilder
                        )
                    }
                }
            }
        )

    }

    @Composable
    internal fun NavHostContent(
        controller: NavHostController,
        modifier: Modifier = Modifier,
        onDestinationChange: (String?) -> Unit,
        route: MainNavRoute,
        graphBuilder: NavGraphBuilder.() -> Unit
    ) {
        // The listener feeds onDestinationChange, which keeps the FAB and back button in step with
        // navigation. It is added once, not on each recomposition, and removed when this leaves.
        DisposableEffect(controller, onDestinationChange) {
            // destination.route can be null and is forwarded unchanged; the caller's lambda is
            // what ignores null routes.
            val listener = object : NavController.OnDestinationChangedListener {
                override fun onDestinationChanged(
                    controller: NavController,
                    destination: NavDestination,
                    arguments: Bundle?
                ) {
                    onDestinationChange(destination.route)
                }
            }
            controller.addOnDestinationChangedListener(listener)
            // Because the effect is keyed on controller and onDestinationChange, a new controller
            // or lambda disposes the old listener before adding the new one, so two listeners
            // never update the same state.
            onDispose { controller.removeOnDestinationChangedListener(listener) }
        }

        // graphBuilder must declare route.route, since the NavHost starts there.
        NavHost(
            navController = controller,
            startDestination = route.route,
            modifier = modifier,
            builder = graphBuilder
        )
    }

    @Composable
    private fun TopBar(
        canBack: Boolean,
        onBack: () -> Unit,
        menuActions: Map<MenuAction, () -> Unit>
    ) {
        val showMore = remember {
            mutableStateOf(false)
        }
        // Actions whose key has show set become icon buttons in the map's iteration order; all the
        // rest go into the overflow menu.
        TopAppBar(
            title = { Text(text = "Title") },
            navigationIcon = if (canBack) {
                {
                    // navigationIcon is null when canBack is false, which removes the slot
                    // entirely instead of leaving an empty button.
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.Rounded.ArrowBack, contentDescription = "Back"
                        )
                    }
                }
            } else null,
            actions = {
                menuActions.filterKeys { it.show }.forEach { menuAction ->
                    IconButton(onClick = menuAction.value) {
                        Icon(
                            imageVector = menuAction.key.icon,
                            contentDescription = menuAction.key.label
                        )
                    }
                }
                menuActions.filterKeys { !it.show }.apply {
                    // The MoreVert button and its dropdown appear only when at least one action is
                    // hidden.
                    if (isNotEmpty()) {
                        // Keyed on the state object, which stays the same across recompositions,
                        // so the toggle lambda is reused rather than rebuilt.
                        val onMore = remember(showMore) {
                            {
                                showMore.value = !showMore.value
                            }
                        }
                        IconButton(onClick = onMore) {
                            Icon(
                                imageVector = Icons.Rounded.MoreVert, contentDescription = "More"
                            )
                        }
                        // Tapping outside or pressing back closes the menu by setting showMore to
                        // false.
                        DropdownMenu(expanded = showMore.value, onDismissRequest = remember(
                            showMore
                        ) {
                            {
                                showMore.value = false
                            }
                        }, modifier = Modifier.width(200.dp)
                        ) {
                            forEach {
                                // Closes the menu before running the action; keying on it.value
                                // gives a fresh lambda if the map supplies a different callback
                                // for that item.
                                val onClick = remember(showMore, it.value) {
                                    {
                                        showMore.value = false
                                        it.value()
                                    }
                                }
                                DropdownMenuItem(onClick = onClick) {
                                    // The menu item shows only the label, while the inline buttons
                                    // above use the icon and pass the label as its content
                                    // description.
                                    Text(text = it.key.label)
                                }
                            }
                        }
                    }
                }
            }
        )
    }

    @Composable
    private fun SnackBarHost(state: SnackbarHostState) {
        // Each queued snackbar is drawn with the default Material Snackbar for its data.
        SnackbarHost(
            hostState = state,
            snackbar = { data -> Snackbar(snackbarData = data) })
    }

    @Composable
    private fun FloatingButton(onClick: () -> Unit) {
        // Rendered only while showFab is true, and calls the fabAction passed to invoke.
        FloatingActionButton(
            onClick = onClick
        ) {
            Icon(
                imageVector = Icons.Rounded.Add, contentDescription = "Add Item"
            )
        }
    }

}
