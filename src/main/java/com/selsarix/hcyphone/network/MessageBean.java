/*
 * Empty package-private class with no fields or methods.
 */
package com.selsarix.hcyphone.network;

class MessageBean {
}
