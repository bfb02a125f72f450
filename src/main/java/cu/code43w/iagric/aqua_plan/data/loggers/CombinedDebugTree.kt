/*
 * Timber tree that sends every log call to the Logger library, which prints it as a
 * pretty-formatted entry under one fixed tag. createStackElementTag builds Timber's per-call tag
 * from the call site and a timestamp, and log then places that tag inside the message above a
 * separator line.
 */
package cu.code43w.iagric.aqua_plan.data.loggers

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import timber.log.Timber

class CombinedDebugTree(tag: String = "LOGGER") :
    Timber.DebugTree() {
    init {
        Logger.addLogAdapter(
            AndroidLogAdapter(
                PrettyFormatStrategy.newBuilder()
                    .methodCount(0)
                    .tag(tag)
                    .build()
            )
        )
    }

    override fun createStackElementTag(element: StackTraceElement): String? {
        val line = element.lineNumber
        val fileName = element.fileName
        val methodName = element.methodName
        val tag = super.createStackElementTag(element)
        return "$tag.$methodName\n\t\t($fileName:$line)\n\t\tT=${System.currentTimeMillis()}"
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val separator = "—".repeat(110)
        // Logger gets an empty tag, so entries show only the fixed tag, and Timber's tag goes into
        // the message body.
        Logger.log(priority, "", "\t$tag\n$separator\n\t$message", t)
    }
}
