/*
 * Empty EventBus signal; the tests expect it as a sticky event after a fetch that succeeds.
 */
package com.evlaza.games.utils.event;

public class RemoteConfigUpdatedEvent {
}
