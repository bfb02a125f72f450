/*
 * Logs OkHttp lines at info level, adding a 100-dash divider after lines containing END.
 */
package cu.code43w.iagric.aqua_plan.data.api

import android.util.Log

fun httpLog(message: String) {
	Log.i(
			"OKHTTP",
			if (message.contains("END")) "$message\n${"-".repeat(100)}" else message
	)
}
