// Stand-in for OkGo's GetRequest (com.lzy.okgo): a GET of one url, T being what its response is read as.
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest<T> {
    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public Request build() {
        return new Request.Builder().url(url).get().build();
    }
}
