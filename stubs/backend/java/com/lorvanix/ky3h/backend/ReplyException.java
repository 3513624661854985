// Backend replacement: ends an endpoint early with the given reply.
package com.lorvanix.ky3h.backend;

public class ReplyException extends Exception {

    final Reply reply;

    public ReplyException(Reply reply) {
        super(reply.toString());
        this.reply = reply;
    }
}
