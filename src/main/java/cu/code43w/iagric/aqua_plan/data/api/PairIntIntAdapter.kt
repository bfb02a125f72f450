/*
 * Converts @PairIntInt pairs to and from "first,second" strings; for example, (3, 7) becomes "3,7"
 * and back.
 */
package cu.code43w.iagric.aqua_plan.data.api

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class PairIntIntAdapter {

	@ToJson
	fun toJson(@PairIntInt value: Pair<Int, Int>?): String? {
		return value?.let {
			"${it.first},${it.second}"
		}
	}

	@FromJson
	@PairIntInt
	fun fromJson(value: String?): Pair<Int, Int>? {
		return value?.let {
			val splits = it.split(",")
			// "1,2,3" yields null, while non-numeric or space-padded parts such as "a,2" make
			// toInt throw NumberFormatException.
			if (splits.size == 2) splits[0].toInt() to splits[1].toInt() else null
		}
	}
}
