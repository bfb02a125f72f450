/*
 * Moshi qualifier for Pair<Int, Int> values that PairIntIntAdapter stores as a single
 * comma-separated string.
 */
package cu.code43w.iagric.aqua_plan.data.api

import com.squareup.moshi.JsonQualifier

import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

@JsonQualifier
@Retention
@Target(FIELD, VALUE_PARAMETER, FUNCTION)
annotation class PairIntInt
