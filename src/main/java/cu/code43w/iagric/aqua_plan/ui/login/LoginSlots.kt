/*
 * Supplies a fixed button label as a RowScope composable lambda.
 */
package cu.code43w.iagric.aqua_plan.ui.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Content of the login button.
 */
internal object LoginSlots {
  /**
   * Kept in an object, so each caller reuses one lambda instance.
   */
  val enterLabel: @Composable RowScope.() -> Unit = {
      Text(
        text = "ENTRAR",
      )
    }
}
