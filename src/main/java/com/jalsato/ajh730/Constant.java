/*
 * String constants for the app's private key and app ID.
 */
package com.jalsato.ajh730;

public interface Constant {
    String PRIVATE_KEY="YOUR_PRIVATE_KEY";
    String APP_ID="YOUR_APP_ID";
}
