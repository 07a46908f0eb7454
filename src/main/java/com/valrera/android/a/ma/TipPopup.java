package com.valrera.android.a.ma;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvabex.feichang.R;

/**
 * A notice that covers the screen: a message and one button, bt_confirm, whose action the caller
 * sets. The caller adds it to parent, the container it covers.
 */
public class TipPopup extends FrameLayout {

    public TipPopup(Context context, FrameLayout parent, String message) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.popup_tip, this, true);
        ((TextView) findViewById(R.id.tv_tip)).setText(message);
        // Touches stop here instead of reaching the screen below.
        setClickable(true);
    }
}
