/*
 * Stores typed key-value settings in one private SharedPreferences file. Each get falls back to
 * the caller's default for a missing key, and each put commits through apply.
 */
package audio.omgsoundboard.data

import android.content.Context
import audio.omgsoundboard.domain.repository.SharedPrefRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class SharedPrefRepositoryImpl @Inject constructor(
    @ApplicationContext context: Context
) : SharedPrefRepository {

    /**
     * Private mode keeps the file readable only by this app.
     */
    private val prefs = context.getSharedPreferences("omg_prefs", Context.MODE_PRIVATE)

    override fun getBooleanPair(key: String, default: Boolean): Boolean =
        prefs.getBoolean(key, default)

    override fun putBooleanPair(key: String, value: Boolean) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs.edit().putBoolean(key, value).apply()
    }

    override fun getIntPair(key: String, default: Int): Int = prefs.getInt(key, default)

    override fun putIntPair(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    /**
     * If the key holds a value of another type, SharedPreferences throws ClassCastException.
     */
    override fun getStringPair(key: String, default: String?): String? =
        prefs.getString(key, default)

    /**
     * Putting null removes the key, so later reads return the default.
     */
    override fun putStringPair(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }
}
