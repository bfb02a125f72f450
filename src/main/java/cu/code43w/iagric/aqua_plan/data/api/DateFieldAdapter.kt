/*
 * Moshi adapter for @DateField values: it writes dates with the yyyy-MM-dd pattern and reads them
 * with dd/MM/yy. Null passes through as null either way.
 */
package cu.code43w.iagric.aqua_plan.data.api

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import cu.code43w.iagric.aqua_plan.utils.toDate
import cu.code43w.iagric.aqua_plan.utils.toString

import java.util.Date

class DateFieldAdapter {
	
	@ToJson
	fun toJson(@DateField value: Date?): String? = value?.toString("yyyy-MM-dd")
	
	@FromJson
	@DateField
	fun fromJson(value: String?): Date? = value?.toDate("dd/MM/yy")
}
