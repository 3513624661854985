/*
 * Holds the AbstractHttpHandlerCallback given at construction for subclasses to use; it cannot be
 * replaced afterwards.
 */
package com.selsarix.android.hcy;

import com.selsarix.android.hcy.asynchttp.AbstractHttpHandlerCallback;

public abstract class AbstractBaseManager {

    protected final AbstractHttpHandlerCallback handler;

    public AbstractBaseManager(AbstractHttpHandlerCallback handler) {
        this.handler = handler;
    }
}
