// Stand-in for MMKV (com.tencent.mmkv): a key-value store on Android's SharedPreferences, so values
// survive restarts of the app; the real AAR needs native code that cannot load on a JVM. Parcelable
// values are kept as their Parcel bytes in Base64 and read back through the class's CREATOR.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64

class MMKV private constructor(private val prefs: SharedPreferences) {

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    /** Stores the value's Parcel bytes; null removes the key. */
    fun encode(key: String, value: Parcelable?): Boolean {
        if (value == null) return prefs.edit().remove(key).commit()
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            val text = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)
            return prefs.edit().putString(key, text).commit()
        } finally {
            parcel.recycle()
        }
    }

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun decodeString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    /** Returns defaultValue when nothing is stored under key or the bytes no longer read back. */
    @JvmOverloads
    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>, defaultValue: T? = null): T? {
        val text = prefs.getString(key, null) ?: return defaultValue
        val parcel = Parcel.obtain()
        return try {
            val bytes = Base64.decode(text, Base64.NO_WRAP)
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("UNCHECKED_CAST")
            val creator = tClass.getField("CREATOR").get(null) as Parcelable.Creator<T>
            creator.createFromParcel(parcel)
        } catch (e: Exception) {
            defaultValue
        } finally {
            parcel.recycle()
        }
    }

    /** Removes key at once; the returned editor has already been committed. */
    fun remove(key: String): SharedPreferences.Editor {
        val editor = prefs.edit().remove(key)
        editor.commit()
        return editor
    }

    companion object {
        @Volatile
        private var default: MMKV? = null

        /** Opens the default store in the given app's SharedPreferences; returns its name. */
        @JvmStatic
        fun initialize(context: Context): String {
            default = MMKV(context.applicationContext.getSharedPreferences(DEFAULT_ID, Context.MODE_PRIVATE))
            return DEFAULT_ID
        }

        @JvmStatic
        fun defaultMMKV(): MMKV =
            default ?: throw IllegalStateException("You should Call MMKV.initialize() first.")

        private const val DEFAULT_ID = "mmkv.default"
    }
}
