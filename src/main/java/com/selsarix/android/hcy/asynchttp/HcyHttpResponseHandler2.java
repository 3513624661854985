package com.selsarix.android.hcy.asynchttp;

/**
 * A response handler of the same envelope as HcyHttpResponseHandler, for callers that submit it
 * through the second submitAutoLogin overload.
 */
public abstract class HcyHttpResponseHandler2 extends HcyHttpResponseHandler {

    public HcyHttpResponseHandler2(AbstractHttpHandlerCallback callback) {
        super(callback);
    }

    @Override
    protected abstract Object contentParse(String response);
}
