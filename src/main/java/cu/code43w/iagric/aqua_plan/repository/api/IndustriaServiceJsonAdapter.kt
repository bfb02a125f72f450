/*
 * Converts IndustriaService to and from JSON with Moshi. At construction it gets one per-type
 * adapter from the Moshi instance, and each field's value is delegated to one of these. fromJson
 * collects the values into locals as keys arrive in any order, checks the required ones and then
 * calls the constructor. toJson always writes the seven keys in one fixed order.
 */
package cu.code43w.iagric.aqua_plan.repository.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IndustriaServiceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IndustriaService>() {
    /**
     * The order of these names sets the index selectName returns in fromJson, from 0 for id up to
     * 6 for longitud. Reordering them means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "reup_code", "nombre_industria", "municipio_code", "activa", "latitud", "longitud")

    /**
     * javaObjectType asks for the boxed Long, so a JSON null can decode to null for id.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "reup")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "nombre")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "activa")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "latitude")

    /**
     * Capacity 38 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 16 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("IndustriaService").append(')') }

    override fun fromJson(reader: JsonReader): IndustriaService {
        var id: Long? = null
        var reup: Long? = null
        var nombre: String? = null
        var municipio: String? = null
        // Starts at true, the constructor default, so a missing activa key gives an active record.
        // An explicit null still throws below.
        var activa: Boolean = true
        var latitude: String? = null
        var longitude: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are not errors: both name and value are consumed so the reader
                    // stays on the next key.
                    reader.skipValue()
                }
                // id, latitud and longitud accept an explicit null and keep null when absent.
                0 -> id = this.nullableLongAdapter.fromJson(reader)
                // A JSON null for a required field throws, and the error names both the Kotlin
                // property and the JSON key.
                1 -> reup = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reup",
                        "reup_code", reader)
                2 -> nombre = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nombre",
                        "nombre_industria", reader)
                3 -> municipio = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("municipio",
                        "municipio_code", reader)
                4 -> activa = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activa",
                        "activa", reader)
                5 -> latitude = this.nullableStringAdapter.fromJson(reader)
                6 -> longitude = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required keys that never appeared throw missingProperty here, after the whole object has
        // been read.
        return IndustriaService(
            id = id,
            reup = reup ?: throw Util.missingProperty("reup", "reup_code", reader),
            nombre = nombre ?: throw Util.missingProperty("nombre", "nombre_industria", reader),
            municipio = municipio ?: throw Util.missingProperty("municipio", "municipio_code",
                    reader),
            activa = activa,
            latitude = latitude,
            longitude = longitude,
        )
    }

    override fun toJson(writer: JsonWriter, value_: IndustriaService?) {
        if (value_ == null) {
            // A null value is refused rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableLongAdapter.toJson(writer, value_.id)
        writer.name("reup_code")
        this.longAdapter.toJson(writer, value_.reup)
        writer.name("nombre_industria")
        this.stringAdapter.toJson(writer, value_.nombre)
        writer.name("municipio_code")
        this.stringAdapter.toJson(writer, value_.municipio)
        writer.name("activa")
        this.booleanAdapter.toJson(writer, value_.activa)
        writer.name("latitud")
        // Nullable coordinates go through the nullable adapter, so a null latitude is passed to
        // the writer as a null value, not skipped here.
        this.nullableStringAdapter.toJson(writer, value_.latitude)
        writer.name("longitud")
        this.nullableStringAdapter.toJson(writer, value_.longitude)
        writer.endObject()
    }
}
