// Stand-in written for this project because the particles library (me.nikhilchaudhari.quarks)
// is not served by any registry; it holds only the members the app calls.
package me.nikhilchaudhari.quarks

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import me.nikhilchaudhari.quarks.particle.Acceleration
import me.nikhilchaudhari.quarks.particle.EmissionType
import me.nikhilchaudhari.quarks.particle.Force
import me.nikhilchaudhari.quarks.particle.LifeTime
import me.nikhilchaudhari.quarks.particle.ParticleColor
import me.nikhilchaudhari.quarks.particle.ParticleSize
import me.nikhilchaudhari.quarks.particle.Velocity
import kotlin.random.Random

private const val MAX_LIVE = 500

private class Particle(
    var x: Float, var y: Float, var vx: Float, var vy: Float,
    val size: Float, val color: Color, var life: Float,
)

private class Emitter {
    val particles = ArrayList<Particle>()
    var carry = 0f
    var emitted = 0
    var width = 0f
    var height = 0f
}

/** Draws particles flowing from ([x], [y]) px, advancing one step per frame. */
@Composable
fun CreateParticles(
    modifier: Modifier,
    x: Float,
    y: Float,
    velocity: Velocity,
    force: Force,
    acceleration: Acceleration,
    particleSize: ParticleSize,
    particleColor: ParticleColor,
    lifeTime: LifeTime,
    emissionType: EmissionType,
) {
    val emitter = remember { Emitter() }
    val frame = remember { mutableLongStateOf(0L) }
    val step = rememberUpdatedState {
        val flow = emissionType as EmissionType.FlowEmission
        val sizes = (particleSize as ParticleSize.RandomSizes).sizes
        val colors = (particleColor as ParticleColor.RandomColors).colors
        fun speed(v: Float) = if (velocity.randomize) (Random.nextFloat() * 2f - 1f) * v else v
        emitter.carry += flow.emissionRate
        while (emitter.carry >= 1f) {
            emitter.carry -= 1f
            val exhausted = flow.maxParticlesCount != EmissionType.FlowEmission.INDEFINITE &&
                emitter.emitted >= flow.maxParticlesCount
            if (exhausted || emitter.particles.size >= MAX_LIVE) continue
            emitter.emitted++
            emitter.particles += Particle(
                x, y, speed(velocity.xDirection), speed(velocity.yDirection),
                sizes.random().toFloat(), colors.random(), lifeTime.maxLife,
            )
        }
        val gravity = (force as? Force.Gravity)?.magnitude ?: 0f
        val w = emitter.width
        val h = emitter.height
        emitter.particles.removeAll { p ->
            p.vx += acceleration.x
            p.vy += acceleration.y + gravity
            p.x += p.vx
            p.y += p.vy
            p.life -= lifeTime.agingFactor * 60f
            p.life <= 0f || (w > 0f && (p.x < -p.size || p.x > w + p.size || p.y > h + p.size))
        }
    }
    LaunchedEffect(Unit) {
        while (true) {
            withFrameNanos { }
            step.value()
            frame.longValue++
        }
    }
    Canvas(modifier) {
        if (frame.longValue < 0L) return@Canvas // read the counter so every frame redraws
        emitter.width = size.width
        emitter.height = size.height
        val maxLife = lifeTime.maxLife
        for (p in emitter.particles) {
            drawCircle(
                color = p.color,
                radius = p.size / 2f,
                center = Offset(p.x, p.y),
                alpha = if (maxLife > 0f) (p.life / maxLife).coerceIn(0f, 1f) else 1f,
            )
        }
    }
}
