/*
 * Converts LoginService.Credentials to and from a JSON object with string fields "username" and
 * "password". fromJson matches each key against the options table by index and stores the values
 * in local variables. Only after the object closes does it build Credentials, so both fields must
 * appear and be non-null. toJson always writes both fields, username first.
 */
package cu.code43w.iagric.aqua_plan.repository.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginService_CredentialsJsonAdapter(moshi: Moshi) :
  JsonAdapter<LoginService.Credentials>() {
  /**
   * Index order must match the when branches in fromJson, where 0 is username and 1 is password.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("username", "password")

  /**
   * One String adapter is shared by both fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  @Suppress("MemberVisibilityCanBePrivate", "unused")
  @OptIn(ExperimentalStdlibApi::class)
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("LoginService.Credentials").append(')')
    }

  override fun fromJson(reader: JsonReader): LoginService.Credentials {
    reader.beginObject()
    var username: String? = null
    var password: String? = null
    while (reader.hasNext()) {
      // selectName returns -1 for keys outside options, so an input such as
      // {"username":"a","password":"b","extra":1} still parses.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A key present with an explicit JSON null fails here, while a missing key fails only when
        // Credentials is built.
        0 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
      }
    }
    reader.endObject()
    // A repeated key keeps its last value, so {"username":"a","username":"b",...} yields "b".
    return LoginService.Credentials(
        username = username ?: throw Util.missingProperty("username", "username", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoginService.Credentials?) {
    // Null values are rejected instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }
}
