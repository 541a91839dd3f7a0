package event

/**
 * BaseActivity and BaseFragment subscribe to this event so that every screen has a @Subscribe
 * method: EventBus.register throws for a class without one.
 */
class MessageEvent
