/*
 * Constraint block for the "credentials" column. It is created with the image and button
 * references so it can link to their edges, and ConstraintLayout invokes it with the column's
 * scope.
 */
package cu.code43w.iagric.aqua_plan.ui.login

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Places the credentials column between the image and the button, 20 dp from each. It is fixed at
 * 300 dp wide and centred horizontally.
 */
internal class CredentialsConstraints(
    private val image: ConstrainedLayoutReference, private val button: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(
        scope: ConstrainScope
    ) {
        scope.start.linkTo(
            scope.parent.start
        )
        scope.end.linkTo(
            scope.parent.end
        )
        // Linking both top and bottom with a wrapped height centres the column vertically in the
        // gap between image and button when it is shorter than that gap, since the default bias is
        // 0.5.
        scope.top.linkTo(
            this.image.bottom, 20.dp
        )
        scope.bottom.linkTo(
            this.button.top, 20.dp
        )
        // A fixed width, so the start and end links only centre the column and do not stretch it.
        scope.width = Dimension.value(300.dp)
        scope.height = Dimension.wrapContent
    }
}
