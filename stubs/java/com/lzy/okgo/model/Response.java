package com.lzy.okgo.model;

/**
 * Stand-in for OkGo 3's result (not served by any registry): what the request produced.
 */
public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
