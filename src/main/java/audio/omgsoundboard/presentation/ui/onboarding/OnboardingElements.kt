/*
 * Defines the fixed list of onboarding entries, each pairing a text resource from the core module
 * with an image resource from the app module.
 */
package audio.omgsoundboard.presentation.ui.onboarding

import audio.omgsoundboard.core.R

object OnboardingElements {
  /**
   * Entries keep the order they are declared in. Only the third entry sets showPermissionButton to
   * true; all others keep the default false.
   */
  val elements: ArrayList<OnboardingModel> = arrayListOf(
      OnboardingModel(R.string.onboarding_text_1, audio.omgsoundboard.R.drawable.onboarding_img_1),
      OnboardingModel(R.string.onboarding_text_2, audio.omgsoundboard.R.drawable.onboarding_img_2),
      OnboardingModel(R.string.onboarding_text_3, audio.omgsoundboard.R.drawable.onboarding_img_3,
          showPermissionButton = true),
      OnboardingModel(R.string.onboarding_text_4, audio.omgsoundboard.R.drawable.onboarding_img_4),
      OnboardingModel(R.string.onboarding_text_5, audio.omgsoundboard.R.drawable.onboarding_img_5),
      OnboardingModel(R.string.onboarding_text_6, audio.omgsoundboard.R.drawable.onboarding_img_6),
      OnboardingModel(R.string.onboarding_text_7, audio.omgsoundboard.R.drawable.onboarding_img_7)
  )
}
