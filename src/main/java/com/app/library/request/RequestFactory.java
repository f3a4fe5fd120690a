/*
 * Hands out one lazily created instance per request class from a process-wide factory, caching the
 * instances by class.
 */
package com.app.library.request;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求实现的工厂，每个实现类只创建一个实例
 */
public class RequestFactory extends IRequestFactory {

    private static final RequestFactory instance = new RequestFactory();
    private final Map<Class<?>, RequestWrapper> requests = new HashMap<>();

    private RequestFactory() {
    }

    public static RequestFactory instance() {
        return instance;
    }

    /**
     * 返回该类的实例（首次调用时用无参构造创建）
     */
    @Override
    public synchronized <T extends RequestWrapper> T getRequest(Class<T> cls) {
        // The method is synchronized, so concurrent first calls for the same class still create
        // only one instance.
        RequestWrapper request = requests.get(cls);
        if (request == null) {
            try {
                // The class needs an accessible no-argument constructor. Otherwise the failure is
                // rethrown as IllegalArgumentException naming the class.
                request = cls.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("cannot create " + cls.getName(), e);
            }
            requests.put(cls, request);
        }
        // cls.cast checks the cached object against the requested type.
        return cls.cast(request);
    }
}
