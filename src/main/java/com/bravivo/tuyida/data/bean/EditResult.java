/*
 * Outcome of an edit request; requestEdit shows message when success is false.
 */
package com.bravivo.tuyida.data.bean;

public class EditResult {
    public boolean success;
    public String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
