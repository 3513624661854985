package com.selsarix.hcyphone.event;

/**
 * EventBus event posted when a member has just logged in.
 */
public class EventUserLogin {
}
