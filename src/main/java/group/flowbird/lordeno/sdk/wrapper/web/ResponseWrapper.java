/*
 * Generic envelope of a result and a data payload, read and written by Gson.
 */
package group.flowbird.lordeno.sdk.wrapper.web;

import group.flowbird.lordeno.sdk.bean.Result;

class ResponseWrapper<T> {
    Result result;
    T data;

    ResponseWrapper() {
    }

    ResponseWrapper(Result result, T data) {
        this.result = result;
        this.data = data;
    }
}
