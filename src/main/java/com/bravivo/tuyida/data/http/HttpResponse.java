/*
 * Response envelope; success means code 200, and otherwise message is shown.
 */
package com.bravivo.tuyida.data.http;

public class HttpResponse<T> {

    public int code;
    public String message;
    public T data;

    public boolean isSuccess() {
        return code == 200;
    }
}
