package cu.code43w.iagric.aqua_plan.ui.login

import androidx.constraintlayout.compose.ConstraintSetScope

internal object LoginActivityConstraints1 : Function1<ConstraintSetScope, Unit> {

    override fun invoke(
        scope: ConstraintSetScope
    ) {
        // These ids must match the layoutId values in LoginActivityLogInContent1. A child whose id
        // has no reference here gets no constraints.
        val image = scope.createRefFor("image")
        val image_back = scope.createRefFor("image_back")
        val button = scope.createRefFor("button")
        val credentials = scope.createRefFor("credentials")
        scope.constrain(
            image,
            LoginActivityConstraints11
        )
        scope.constrain(
            image_back,
            LoginActivityConstraints12
        )
        scope.constrain(
            credentials,
            LoginActivityConstraints13(image, button)
        )
        scope.constrain(
            button,
            LoginActivityConstraints14
        )
    }
}
