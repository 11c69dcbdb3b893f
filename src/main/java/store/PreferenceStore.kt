/*
 * Wraps the private "app" SharedPreferences file for strings. Writes use apply, so reads see them
 * at once while the disk write happens later.
 */
package store

import android.content.Context

class PreferenceStore(context: Context) {
    private val prefs = context.getSharedPreferences("app", Context.MODE_PRIVATE)
    fun getString(key: String) = prefs.getString(key, null)
    /**
     * A null value removes the key, so getString then returns null.
     */
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    companion object {
        fun save(context: Context, apiId: String) = PreferenceStore(context).putString("PAYMENT_API_ID", apiId)
    }
}

class Session(context: Context) { val preferences = PreferenceStore(context) }
