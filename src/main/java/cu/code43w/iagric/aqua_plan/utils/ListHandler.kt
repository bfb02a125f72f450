/*
 * Html.TagHandler that writes ul, li and lh tags into the Editable as plain text, with
 * tab-indented bullets and headers and line breaks.
 */
package cu.code43w.iagric.aqua_plan.utils

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader
import timber.log.Timber

class ListHandler: Html.TagHandler {

    override fun handleTag(opening: Boolean, tag: String?, output: Editable?, xmlReader: XMLReader?) {
        // Tags are logged only when a Timber tree is planted.
        if (Timber.treeCount > 0) Timber.d(tag.toString())
        when (tag) {
            "ul" -> output?.append("\n")
            "li" -> {
                if(opening) output?.append("\t\t\u2022")
                else output?.append("\n")
            }
            "lh" -> {
                if (opening) output?.append("\t")
                else output?.append("\n")
            }
        }
    }
}
