/*
 * Application entry point and a set of extension helpers for activities and contexts. onCreate
 * plants a FileLogTree so Timber calls made anywhere in the app reach it from startup on. The
 * companion extensions each stand alone and share no state.
 */
package cu.code43w.iagric.aqua_plan

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import cu.code43w.iagric.aqua_plan.data.loggers.FileLogTree

import dagger.hilt.android.HiltAndroidApp

import kotlin.system.exitProcess

import timber.log.Timber

@HiltAndroidApp(Application::class)
class App : Hilt_App() {
	override fun onCreate() {
		super.onCreate()
		Timber.plant(FileLogTree(this))
	}

	companion object {
		/**
		 * Sends the task to the background, then kills the app's own process; exitProcess(1) runs
		 * only if the kill has not yet ended the process.
		 */
		fun Activity.close() {
			moveTaskToBack(true)
			android.os.Process.killProcess(android.os.Process.myPid())
			exitProcess(1)
		}

		/**
		 * Reports false when there is no active network, because a null activeNetworkInfo fails
		 * the == true check.
		 */
		val Context.isConnected: Boolean
			get() = with(getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager) {
				(activeNetworkInfo?.isConnected == true)
			}

		/**
		 * From Android O onward a one-shot effect at default amplitude is used; older versions use
		 * the plain millisecond overload.
		 */
		fun Activity.vibrate(duration: Long = 200) {
			val service = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
			when {
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> service.vibrate(VibrationEffect.createOneShot(
						duration, VibrationEffect.DEFAULT_AMPLITUDE))
				else -> service.vibrate(duration)
			}
		}

		/**
		 * The infix and binds tighter than ==, so only the night bits of uiMode are compared with
		 * UI_MODE_NIGHT_YES.
		 */
		val Context.isDarkThemeOn: Boolean
			get() = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
	}
}
