/*
 * Converts the nested IndustriaResponse, which holds only a nullable id, to and from JSON with
 * Moshi. The id is read and written through a boxed-Long adapter, and other keys in the input are
 * skipped.
 */
package cu.code43w.iagric.aqua_plan.repository.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IndustriaService_Companion_IndustriaResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IndustriaService.Companion.IndustriaResponse>() {
    /**
     * The only name has index 0, so selectName returns 0 for id and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "id")

    /**
     * 66 is the result's length: 21 for the prefix, 44 for the qualified name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(66) {
            append("GeneratedJsonAdapter(").append("IndustriaService.Companion.IndustriaResponse").append(')')
            }

    override fun fromJson(reader: JsonReader): IndustriaService.Companion.IndustriaResponse {
        var id: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null or a missing id both leave id as null.
                0 -> id = this.nullableLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Never throws for a missing id; an empty object gives a response with a null id.
        return IndustriaService.Companion.IndustriaResponse(
            id = id,
        )
    }

    override fun toJson(writer: JsonWriter, value_: IndustriaService.Companion.IndustriaResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableLongAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
