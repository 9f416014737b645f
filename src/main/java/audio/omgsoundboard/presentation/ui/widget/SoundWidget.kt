package audio.omgsoundboard.presentation.ui.widget

import androidx.glance.action.ActionParameters

/**
 * The same key must be used where the tap action is built and where it is read here, or the lookup
 * returns null.
 */
val soundIdParamKey = ActionParameters.Key<Int>("soundId")
