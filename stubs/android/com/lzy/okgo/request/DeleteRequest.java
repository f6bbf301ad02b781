// Stand-in for OkGo's DeleteRequest: a DELETE request.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.NoBodyRequest;

public class DeleteRequest<T> extends NoBodyRequest<T, DeleteRequest<T>> {

    public DeleteRequest(String url) {
        super(url, "DELETE");
    }
}
