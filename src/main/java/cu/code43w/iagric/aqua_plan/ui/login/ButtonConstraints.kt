/*
 * Constraint block for the login screen's "button" reference. ConstraintLayout invokes it with
 * that child's ConstrainScope, and being a stateless object, one instance serves every
 * composition.
 */
package cu.code43w.iagric.aqua_plan.ui.login

import androidx.constraintlayout.compose.ConstrainScope

internal object ButtonConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(
        scope: ConstrainScope
    ) {
        // Anchors the button to the parent's bottom, centred horizontally. No width is set, so it
        // keeps its own size.
        scope.bottom.linkTo(
            scope.parent.bottom
        )
        scope.start.linkTo(
            scope.parent.start
        )
        scope.end.linkTo(
            scope.parent.end
        )
    }
}
