package event

/**
 * Posted when the user accepts the privacy agreement; the home screen then registers the Wi-Fi
 * receiver and fills its cards.
 */
class AgreementEvent
