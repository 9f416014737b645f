/*
 * Fills its parent with an endless flow of yellow and white particles from one emitter, using
 * fixed settings so callers pass no parameters.
 */
package audio.omgsoundboard.presentation.composables

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import me.nikhilchaudhari.quarks.CreateParticles
import me.nikhilchaudhari.quarks.particle.Acceleration
import me.nikhilchaudhari.quarks.particle.EmissionType
import me.nikhilchaudhari.quarks.particle.Force
import me.nikhilchaudhari.quarks.particle.LifeTime
import me.nikhilchaudhari.quarks.particle.ParticleColor
import me.nikhilchaudhari.quarks.particle.ParticleSize
import me.nikhilchaudhari.quarks.particle.Velocity

@Composable
fun Particles() {
    // Every argument is positional, so its order must match CreateParticles' parameter order. Each
    // particle gets a randomized velocity, light gravity, a random size in the 5..20 range, and
    // one of the two listed colors.
    CreateParticles(
        Modifier.fillMaxSize(),
        500f,
        -50f,
        Velocity(1f, 1f, randomize = true),
        Force.Gravity(0.01f),
        Acceleration(),
        ParticleSize.RandomSizes(sizes = 5..20),
        ParticleColor.RandomColors(
            colors = listOf(
                Color.Yellow,
                Color.White
            )
        ),
        LifeTime(255f, 0.01f),
        EmissionType.FlowEmission(EmissionType.FlowEmission.INDEFINITE, 0.4f),
    )
}
