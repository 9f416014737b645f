package audio.omgsoundboard.presentation.navigation

import audio.omgsoundboard.core.R

/** An option of the drawer; a selectable one needs an [id], [action] is what it sends. */
data class DrawerItemModel(
    val id: Int?,
    val drawableId: Int,
    val title: Int,
    val action: String?,
    val selectable: Boolean,
)

object DrawerParams {
    const val PARTICLES = "Particles"
    const val LICENSES = "Licenses"
    const val SYNC = "Sync"

    fun getDrawerOptions() = listOf(
        DrawerItemModel(null, R.drawable.particles, R.string.options_particles, PARTICLES, false),
        DrawerItemModel(null, R.drawable.open_source_licenses, R.string.open_source, LICENSES, false),
        DrawerItemModel(null, R.drawable.sync, R.string.sync_wearable, SYNC, false),
    )
}
