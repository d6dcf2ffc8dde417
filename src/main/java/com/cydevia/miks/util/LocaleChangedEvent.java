package com.cydevia.miks.util;

/**
 * Posted on the EventBus by LocaleManager after the app locale changed. Carries no data.
 */
public class LocaleChangedEvent {
}
