/*
 * One page of results: total count, optional next and previous references, and the page's items.
 */
package cu.code43w.iagric.aqua_plan.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginatedResponse<out T>(
		val count: Int,
		val next: String?,
		val previous: String?,
		val results: List<T>
)
