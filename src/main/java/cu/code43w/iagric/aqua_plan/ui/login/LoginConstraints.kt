/*
 * Builds the ConstraintSet for the login screen. It makes a reference for each of the four
 * laid-out children and applies one constraint block to each.
 */
package cu.code43w.iagric.aqua_plan.ui.login

import androidx.constraintlayout.compose.ConstraintSetScope

internal object LoginConstraints : Function1<ConstraintSetScope, Unit> {

    override fun invoke(
        scope: ConstraintSetScope
    ) {
        // These ids must match the layoutId values in LogInContent. A child whose id
        // has no reference here gets no constraints.
        val image = scope.createRefFor("image")
        val imageBack = scope.createRefFor("image_back")
        val button = scope.createRefFor("button")
        val credentials = scope.createRefFor("credentials")
        scope.constrain(
            image,
            ImageConstraints
        )
        scope.constrain(
            imageBack,
            ImageBackConstraints
        )
        // Only this block takes other references, so the credentials are placed relative to the
        // image and the button.
        scope.constrain(
            credentials,
            CredentialsConstraints(image, button)
        )
        scope.constrain(
            button,
            ButtonConstraints
        )
    }
}
