/*
 * Hosts the app's main screen and sends users without a token to login. MainActivity builds the
 * Compose tree in onCreate and then sends a location-permission request. MainScreen checks the
 * token, wires navigation and the menu actions, and hands them to MainScaffold. MainScaffold
 * builds the scaffold, the New and Sync screens and the routes between them. Signals from
 * MainViewModel are collected and passed to ProcessSignal on each change.
 */
package cu.code43w.iagric.aqua_plan.ui.main

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.plusAssign
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.request.PermissionRequest
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import cu.code43w.iagric.aqua_plan.App.Companion.close
import cu.code43w.iagric.aqua_plan.ui.common.ScaffoldComponents
import cu.code43w.iagric.aqua_plan.ui.login.LoginActivity
import cu.code43w.iagric.aqua_plan.ui.main.newSheet.NewScreen
import cu.code43w.iagric.aqua_plan.ui.main.newSheet.NewViewModel
import cu.code43w.iagric.aqua_plan.ui.main.sync.SyncScreen
import cu.code43w.iagric.aqua_plan.ui.main.sync.SyncViewModel
import cu.code43w.iagric.aqua_plan.ui.theme.SeguimientoMaquinasTheme
import cu.code43w.iagric.aqua_plan.ux.ProcessSignal
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@AndroidEntryPoint(FragmentActivity::class)
class MainActivity : Hilt_MainActivity() {
  //region view
  override fun onCreate(savedInstanceState: Bundle?) {
    // The content is set before the permission request is sent, so the UI is built whatever the
    // user answers.
    super.onCreate(savedInstanceState)
    setContent {
      SeguimientoMaquinasTheme {
        // A surface container using the 'background' color from the theme
        Surface(color = MaterialTheme.colors.background) {
          MainScreen()
        }
      }
    }
    // The listener only detaches itself after the first result and does not act on the statuses it
    // receives.
    permissionsBuilder(
      Manifest.permission.ACCESS_COARSE_LOCATION,
      Manifest.permission.ACCESS_FINE_LOCATION,
    ).build().let { request ->
      request.addListener(object : PermissionRequest.Listener {
        override fun onPermissionsResult(result: List<PermissionStatus>) = request.removeListener(this)
      })
      request.send()
    }
  }

  @Composable
  fun MainScreen(
    mainViewModel: MainViewModel = hiltViewModel()
  ) {
    // Runs while the token is null, until finish() is called. finish() does not stop this
    // composition, so the scaffold below is still built once.
    if (mainViewModel.token == null && !isFinishing) {
      startActivity(Intent(this, LoginActivity::class.java))
      finish()
    }
    // These state holders are remembered, so they survive recomposition of MainScreen.
    val scope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()
    val navController = rememberNavController()
    val navigator = rememberBottomSheetNavigator()
    // Registering the bottom-sheet navigator lets sheet destinations be shown; this line runs
    // again on each recomposition of MainScreen.
    navController.navigatorProvider += navigator
    // remember has no keys and derivedStateOf reads no state, so the map is built once and its
    // lambdas keep the first navController and mainViewModel.
    val menuActions by remember {
      derivedStateOf {
        menuActions(
          sync = mainViewModel::sync,
          settings = { navController.navigate(MainNavRoute.Sync.route) },
          logOut = {
            mainViewModel.logOut()
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
          },
        )
      }
    }

    // The FAB is wired to mainViewModel.send, while the menu entries come from the map above.
    MainScaffold(
      scope = scope,
      scaffoldState = scaffoldState,
      navigator = navigator,
      navController = navController,
      menuActions = menuActions,
      onNext = mainViewModel::send,
    )
    // collectAsState without an initial value needs a StateFlow, and remembering it per view model
    // keeps the same flow across recompositions.
    val signals = remember(mainViewModel) { mainViewModel.signals }
    val signal by signals.collectAsState()
    ProcessSignal(signal = signal)
  }

  @Composable
  private fun MainScaffold(
    scope: CoroutineScope,
    scaffoldState: ScaffoldState,
    navigator: BottomSheetNavigator,
    navController: NavHostController,
    menuActions: Map<MenuAction, () -> Unit>,
    onNext: () -> Unit,
  ) {
    // The components are rebuilt only when one of these keys changes; scope is not a key, so the
    // first scope is kept.
    val scaffoldComponents = remember(
      navigator,
      scaffoldState,
      navController,
      menuActions,
    ) {
      ScaffoldComponents(
        coroutineScope = scope,
        scaffoldState = scaffoldState,
        navController = navController,
        bottomSheetNavigator = navigator,
        menuActions = menuActions,
        showFAB = true,
      )
    }
    // Both screens are keyed on the scaffold components, so they pick up new snack bar controls
    // whenever those are rebuilt.
    val newView = remember(scaffoldComponents) {
      NewScreen(snackBarControls = scaffoldComponents.snackBarControls)
    }
    val syncView = remember(scaffoldComponents) {
      // getValue throws if LogOut is absent; the map from menuActions always has that key, so the
      // Sync screen can log out.
      SyncScreen(scaffoldComponents.snackBarControls, navController::navigateUp, menuActions.getValue(MenuAction.LogOut))
    }

    // New is the start destination, so it shows first, and Sync is reached through the Settings
    // menu entry.
    scaffoldComponents(
      fabAction = onNext,
      startDestination = MainNavRoute.New,
    ) {
      composable(MainNavRoute.New.route) {
        // hiltViewModel inside a route scopes the view model to that route's back stack entry, so
        // leaving the route clears it.
        newView(hiltViewModel<NewViewModel>())
      }
      composable(MainNavRoute.Sync.route) {
        syncView(hiltViewModel<SyncViewModel>())
      }
    }
  }

  //endregion

  //region action
  private fun menuActions(sync: () -> Unit, settings: () -> Unit, logOut: () -> Unit) = mapOf<MenuAction, () -> Unit>(
    MenuAction.Sync to sync,
    MenuAction.Settings to settings,
    MenuAction.LogOut to logOut,
    MenuAction.Exit to { close() },
  )

  //endregion
}
