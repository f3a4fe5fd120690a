/*
 * Contract for producing a RequestWrapper of the requested subclass.
 */
package com.app.library.request;

public abstract class IRequestFactory {

    public abstract <T extends RequestWrapper> T getRequest(Class<T> cls) throws Exception;
}
