/*
 * Extension helpers for number and text formatting, centered spans and slash-terminated URL paths.
 */
package cu.code43w.iagric.aqua_plan.utils

import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AlignmentSpan
import java.util.Locale

/**
 * Uses the default locale, so the decimal separator may be a comma; 2.345.format(1) gives "2.3" or
 * "2,3".
 */
fun Double.format(digits: Int) = String.format("%.${digits}f", this)

fun Float.format(digits: Int) = String.format("%.${digits}f", this)

/**
 * Lowercases, then turns each delimiter into a space: "MY_ITEM" becomes "my item".
 */
fun String.titled(delimiter: String = "_", locale: Locale = Locale.getDefault()) =
        this.lowercase(locale).replace(delimiter, " ")

fun CharSequence.toCenter(): SpannableString {
    val center = SpannableString(this)
    center.setSpan(
            AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
            0, center.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
    return center
}

fun String.breakLines(): String = replace("\n", "<br/>")

/**
 * Trims slashes at the join so exactly one appears: "api/".endpoint("/users/") gives "api/users/".
 */
fun String.endpoint(value: String) =
        if (value.isEmpty()) "${this.removeSuffix("/")}/"
        else "${this.removeSuffix("/")}/${value.removePrefix("/").removeSuffix("/")}/"
