/*
 * Constraint block for the "image_back" reference. It links the top, start and end to the parent
 * so the image sits at the top centre of the login screen.
 */
package cu.code43w.iagric.aqua_plan.ui.login

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ImageBackConstraints : Function1<ConstrainScope, Unit> {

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
        // Same rules as ImageConstraints, so "image_back" takes the same spot as
        // "image".
        scope.width = Dimension.wrapContent
    }


}
