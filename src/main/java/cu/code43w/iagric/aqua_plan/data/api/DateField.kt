/*
 * Moshi qualifier that sends annotated Date fields through DateFieldAdapter's matching annotated
 * methods rather than any default Date handling.
 */
package cu.code43w.iagric.aqua_plan.data.api

import com.squareup.moshi.JsonQualifier

import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

@JsonQualifier
@Retention
@Target(FIELD, VALUE_PARAMETER, FUNCTION)
annotation class DateField
