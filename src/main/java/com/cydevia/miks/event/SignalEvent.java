package com.cydevia.miks.event;

/**
 * 不携带任何数据的标记类。
 */
public class SignalEvent {
}
