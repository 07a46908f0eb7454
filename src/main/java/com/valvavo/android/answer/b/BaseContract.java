package com.valvavo.android.answer.b;

/**
 * The base types the screens' contracts extend: a presenter bound to its view type, and a view.
 */
public interface BaseContract {

    interface BasePresenter<V> {
    }

    interface BaseView {
    }
}
