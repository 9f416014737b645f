/*
 * Describes one onboarding entry: text resource, image resource and permission-button flag.
 */
package audio.omgsoundboard.presentation.ui.onboarding

data class OnboardingModel(
  val description: Int,
  val drawableId: Int,
  val showPermissionButton: Boolean = false,
)
