/*
 * Wraps the view model's onEvents as a plain function object, passing each event through
 * unchanged.
 */
package audio.omgsoundboard.presentation.ui.widget.widget_config

internal class WidgetConfigurationEventsHandler(
    private val viewModel: WidgetConfigurationViewModel
) : Function1<WidgetConfigurationEvents, Unit> {
    
    override fun invoke(events: WidgetConfigurationEvents) {
        viewModel.onEvents(events)
    }
}
