/*
 * Moshi adapter for the generic PaginatedResponse. Moshi supplies the single type argument, from
 * which the results list adapter is built. fromJson reads fields in any order into nullable locals
 * and skips unknown names. It then builds the object, requiring count and results and letting next
 * and previous default to null. toJson writes all four fields, with next and previous written even
 * when null.
 */
package cu.code43w.iagric.aqua_plan.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Type

@Suppress("unused")
class PaginatedResponseJsonAdapter<T>(
		moshi: Moshi,
		types: Array<Type>
) : JsonAdapter<PaginatedResponse<T>>() {
	init {
		// PaginatedResponse has exactly one type parameter, so any other number of type arguments
		// is rejected at construction.
		require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
	}

	/**
	 * selectName returns the index in this list, 0 to 3, which the when branches in fromJson rely
	 * on; reordering these names would mismatch the branches.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("count", "next", "previous", "results")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "count")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "next")

	/**
	 * Uses types[0] as the list element type, so for PaginatedResponse<Item> it parses results as
	 * List<Item>.
	 */
	private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> = moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "results")

	override fun toString(): String = "GeneratedJsonAdapter(PaginatedResponse)"

	override fun fromJson(reader: JsonReader): PaginatedResponse<T> {
		var count: Int? = null
		var next: String? = null
		var previous: String? = null
		var results: List<T>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A present but null count is rejected here, while a missing count is caught after
				// the loop.
				0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
				1 -> next = nullableStringAdapter.fromJson(reader)
				2 -> previous = nullableStringAdapter.fromJson(reader)
				3 -> results = listOfTNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results", "results", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// count and results must have appeared, or missingProperty is thrown; next and previous
		// stay null when absent.
		return PaginatedResponse<T>(
				count = count ?: throw Util.missingProperty("count", "count", reader),
				next = next,
				previous = previous,
				results = results ?: throw Util.missingProperty("results", "results", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: PaginatedResponse<T>?) {
		// Null is not written as JSON null here; callers must wrap the adapter with nullSafe to
		// allow it.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("count")
		intAdapter.toJson(writer, value_.count)
		writer.name("next")
		nullableStringAdapter.toJson(writer, value_.next)
		writer.name("previous")
		nullableStringAdapter.toJson(writer, value_.previous)
		writer.name("results")
		listOfTNullableAnyAdapter.toJson(writer, value_.results)
		writer.endObject()
	}
}
