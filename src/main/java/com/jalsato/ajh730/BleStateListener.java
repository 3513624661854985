/*
 * Receives the state codes broadcast by BleStateManager.
 */
package com.jalsato.ajh730;

public interface BleStateListener {
  void onStateChange(int state);
}
