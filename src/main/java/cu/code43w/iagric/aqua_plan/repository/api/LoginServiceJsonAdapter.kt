/*
 * Converts LoginService, which holds one token string, to and from JSON with Moshi. fromJson
 * requires a non-null token and ignores other keys. toJson writes the token under the same key.
 */
package cu.code43w.iagric.aqua_plan.repository.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginServiceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginService>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "token")

    /**
     * 34 is the result's length: 21 for the prefix, 12 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("LoginService").append(')') }

    override fun fromJson(reader: JsonReader): LoginService {
        var token: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for token fails here, and a repeated token key keeps the
                // last value.
                0 -> token = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)
            }
        }
        reader.endObject()
        // An object without a token key throws missingProperty instead of building a LoginService.
        return LoginService(
            token = token ?: throw Util.missingProperty("token", "token", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoginService?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        this.stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
