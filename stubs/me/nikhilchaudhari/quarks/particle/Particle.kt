// Stand-in written for this project because the particles library (me.nikhilchaudhari.quarks)
// is not served by any registry; it holds only the members the app calls.
package me.nikhilchaudhari.quarks.particle

import androidx.compose.ui.graphics.Color

/** Pixels per frame; with [randomize] each axis is drawn from [-v, v]. */
class Velocity(val xDirection: Float, val yDirection: Float, val randomize: Boolean = false)

sealed class Force {
    /** Added to the vertical velocity every frame. */
    class Gravity(val magnitude: Float) : Force()
}

/** Added to the velocity every frame. */
class Acceleration(val x: Float = 0f, val y: Float = 0f)

sealed class ParticleSize {
    /** Diameters in px. */
    class RandomSizes(val sizes: IntRange) : ParticleSize()
}

sealed class ParticleColor {
    class RandomColors(val colors: List<Color>) : ParticleColor()
}

/** Life starts at [maxLife] and drops by agingFactor * 60 per frame; alpha = life / maxLife. */
class LifeTime(val maxLife: Float, val agingFactor: Float)

sealed class EmissionType {
    /** Emits [emissionRate] particles per frame until [maxParticlesCount] were emitted. */
    class FlowEmission(val maxParticlesCount: Int, val emissionRate: Float) : EmissionType() {
        companion object {
            const val INDEFINITE = -1
        }
    }
}
