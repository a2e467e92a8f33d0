/*
 * View side that every presenter talks to: a loading indicator and short messages.
 */
package com.bravivo.tuyida.common.base;

public interface BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);
}
