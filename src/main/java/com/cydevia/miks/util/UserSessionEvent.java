package com.cydevia.miks.util;

/**
 * Posted on the EventBus to have the application apply the current session headers again.
 * Carries no data.
 */
public class UserSessionEvent {
}
