/*
 * Wraps one private SharedPreferences file, named by Key.SP_NAME, for typed reads and synchronous
 * writes, and builds a login JSON string from the stored email and password. Each access fetches
 * the preferences again from VVApplication.instance, so that instance must exist before any call.
 */
package com.pelvalin.vv.utils

import android.content.Context
import android.content.SharedPreferences

import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.constant.Key
import org.json.JSONObject

object SPUtils {

    /**
     * commit() writes on the calling thread before returning, and each put opens its own editor.
     */
    fun putLong(key: String, value: Long) {
        val editor = spEditor
        editor.putLong(key, value)
        editor.commit()
    }

    /**
     * Every read of this property returns a new Editor, so callers keep one in a local and commit
     * that same one.
     */
    private val spEditor: SharedPreferences.Editor
        get() = VVApplication.instance.getSharedPreferences(Key.SP_NAME, Context.MODE_PRIVATE).edit()

    private val sharedPreferences: SharedPreferences
        get() = VVApplication.instance.getSharedPreferences(Key.SP_NAME, Context.MODE_PRIVATE)

    /**
     * A missing key returns -1, which cannot be told apart from a stored -1.
     */
    fun getLong(key: String): Long {
        return sharedPreferences.getLong(key, -1L)
    }

    fun putString(key: String, value: String) {
        val editor = spEditor
        editor.putString(key, value)
        editor.commit()
    }

    fun getString(key: String): String {
        // Both a missing key and a null result come back as "".
        return sharedPreferences.getString(key, "") ?: ""
    }

    fun putInt(key: String, value: Int) {
        val editor = spEditor
        editor.putInt(key, value)
        editor.commit()
    }

    fun getInt(key: String): Int {
        return sharedPreferences.getInt(key, -1)
    }

    fun getBoolean(key: String): Boolean {
        return sharedPreferences.getBoolean(key, false)
    }

    fun getBooleanDefaultTrue(key: String): Boolean {
        return sharedPreferences.getBoolean(key, true)
    }

    fun putBoolean(key: String, value: Boolean) {
        val editor = spEditor
        editor.putBoolean(key, value)
        editor.commit()
    }

    /**
     * JSONObject.quote escapes and wraps each value, so a"b becomes "a\"b"; with nothing stored
     * the result is {"email":"","password":""}.
     */
    val userInfo: String
        get() {
            val json = StringBuilder()
            json.append("{")
                .append("\"email\"").append(":").append(
                    JSONObject.quote(getString(
                        Key.USER_EMAIL
                    ))
                ).append(",")
                .append("\"password\"").append(":").append(
                    JSONObject.quote(getString(
                        Key.USER_PASSWORD
                    ))
                )
                .append("}")
            return json.toString()
        }

    /**
     * All four removals land in one commit; "uid" and "access_token" are literal keys rather than
     * Key constants.
     */
    fun removeUserInfo() {
        val editor = spEditor
        editor.remove(Key.USER_EMAIL)
        editor.remove(Key.USER_PASSWORD)
        editor.remove("uid")
        editor.remove("access_token")
        editor.commit()
    }
}
