/*
 * Constraint block for the round "image" reference at the top of the login screen.
 * CredentialsConstraints places the credentials column 20 dp below this image's bottom edge.
 */
package cu.code43w.iagric.aqua_plan.ui.login

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ImageConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(
        scope: ConstrainScope
    ) {
        scope.top.linkTo(
            scope.parent.top
        )
        scope.start.linkTo(
            scope.parent.start
        )
        scope.end.linkTo(
            scope.parent.end
        )
        // Pinned to the parent's top, start and end. With wrapContent it keeps its 200 dp size and
        // is centred horizontally.
        scope.width = Dimension.wrapContent
    }
}
