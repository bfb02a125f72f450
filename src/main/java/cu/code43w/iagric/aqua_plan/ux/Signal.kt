/*
 * A sealed set of one-shot UI signals, each with a text and an optional navigation target, that
 * can be turned into a SnackMessage to show or into null to show nothing. Consume lets a
 * composable react to a signal once, by flipping the instance's consumed flag. Init and Action are
 * single shared objects, so their flag is shared by every user of them.
 */
package cu.code43w.iagric.aqua_plan.ux

import androidx.compose.runtime.Composable

/**
 * Abstract class Signal
 * Represents a signal that can be consumed once. Can optionally contain a [SnackMessage].
 */
sealed class Signal {
    abstract val message: String
    abstract var target: NavRoute?
    abstract var consumed: Boolean
        protected set

    /**
     * Consume the signal, running the [block] composable only once.
     */
    @Composable
    fun Consume(
        block: @Composable (
            signal: Signal
        ) -> Unit
    ) {
        // The flag is set before block runs and is never cleared here, so later recompositions
        // skip block, and anything it emits appears only in the composition that consumed the
        // signal.
        if (!consumed) {
            consumed = true
            block(this)
        }
    }

    /**
     * A null result means no snackbar should be shown for this signal.
     */
    abstract fun toMessage(): SnackMessage?

    object Init : Signal() {
        override val message: String = "init"
        override var target: NavRoute? = null
        override var consumed: Boolean = false

        override fun toMessage(): SnackMessage? = null
    }

    object Action : Signal() {
        override val message: String = "action"
        override var target: NavRoute? = null
        override var consumed: Boolean = false

        override fun toMessage(): SnackMessage? = null
    }

    /**
     * Because consumed is a constructor property of this data class, it takes part in equals and
     * hashCode, as does the action lambda by reference.
     */
    data class Success(
        override val message: String = "Éxitos",
        override var target: NavRoute? = null,
        override var consumed: Boolean = false,
        val action: (() -> Unit)? = null,
    ) : Signal() {
        /**
         * With no action, pressing the snackbar's action still runs this lambda, which then does
         * nothing.
         */
        override fun toMessage(): SnackMessage {
            return SnackMessage(
                message = message,
                onAction = { action?.invoke() }
            )
        }
    }

    data class Loading(
        override val message: String = "Espere...",
        override var target: NavRoute? = null,
        override var consumed: Boolean = false,
    ) : Signal() {
        override fun toMessage(): SnackMessage {
            return SnackMessage(
                message = message,
                label = null
            )
        }
    }

    data class Failure(
        override val message: String = "Algo salió mal",
        override var target: NavRoute? = null,
        override var consumed: Boolean = false,
        val throwable: Throwable? = null,
        val silent: Boolean = false
    ) : Signal() {
        override fun toMessage(): SnackMessage? {
            // A silent failure gives no snackbar, and the throwable is never put into the shown
            // text.
            if (silent) return null
            return SnackMessage(
                message = message,
                label = "Cerrar",
            )
        }
    }
}
