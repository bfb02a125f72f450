// The app's start command, not a test (its name does not end in Test, so `mvn test` skips it):
//   mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dscreenshot=login.png
// As Android would, it starts the server stand-in, points the app's host setting at it, launches
// the launcher activity (LoginActivity), and writes a PNG of the whole screen once Compose is idle.
package cu.code43w.iagric.aqua_plan

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import cu.code43w.iagric.aqua_plan.ui.login.LoginActivity
import java.io.File
import java.io.FileOutputStream
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * NATIVE graphics lets view.draw produce real pixels. The qualifiers fix a 411 by 891 dp xxhdpi
 * screen, which sets the bitmap size.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @get:Rule val stand = Stand()
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun start() {
        stand.preferences()
        // A blank value or an unexpanded ${...} placeholder falls back to login.png in the working
        // directory.
        val name = System.getProperty("screenshot")?.takeUnless { it.isBlank() || it.startsWith("\${") } ?: "login.png"
        val file = File(name).absoluteFile
        ActivityScenario.launch(LoginActivity::class.java).use { scenario ->
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                // Same size as the decor view, so the whole window fits.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                // Creates any missing folders when the name includes a path.
                file.parentFile?.mkdirs()
                // PNG is lossless, so the quality argument 100 does not change the output.
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        println("Screenshot of the login screen: $file; server stand-in at ${stand.server.url()}")
    }
}
