/*
 * Timber tree that appends warnings and errors as plain text lines to "<tag>.log" in the app's
 * external Downloads files directory. isLoggable drops anything below WARN before log is reached.
 * Each line has the form "[tag]\tmessage", and the tag holds the call site and a timestamp from
 * createStackElementTag.
 */
package cu.code43w.iagric.aqua_plan.data.loggers

import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.File
import okio.buffer
import okio.sink
import timber.log.Timber

class FileLogTree(
    context: Context,
    tag: String = "LOGGER"
) :
    Timber.DebugTree() {
    private val file =
        File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "$tag.log")
    private val threshold = Log.WARN

    init {
        if (!file.exists()) file.createNewFile()
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        // For example, Log.INFO (4) is dropped, while Log.WARN (5) and Log.ERROR (6) are written.
        return priority >= threshold
    }

    override fun createStackElementTag(element: StackTraceElement): String? {
        val line = element.lineNumber
        val fileName = element.fileName
        val methodName = element.methodName
        val tag = super.createStackElementTag(element)
        return "$tag.$methodName - ($fileName:$line) - T=${System.currentTimeMillis()}"
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // The file is opened in append mode, written and closed on every call, so each line
        // reaches the file at once; Timber has already added the stack trace of t to message, so t
        // is not written separately.
        file.sink(true).buffer().use {
            it.writeUtf8("[$tag]\t$message\n")
        }
    }
}
