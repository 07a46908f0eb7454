/*
 * Feedback form screen. onCreate binds the views and makes this activity the click handler for the
 * back row, back icon and submit button. onClick checks the network, then the content, then the
 * contact, showing a toast and stopping at the first failure. On success it waits on a background
 * thread, then shows a success toast and closes the screen.
 */
package com.my.app.ui.activity.feedback;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.toast.ToastUtils;
import com.zalvabex.feichang.R;
import com.my.app.utils.NetworkUtils;

public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout linearLayoutBack;
    private ImageView imageViewBack;
    private TextView textViewSubmit;
    private EditText editTextContent;
    private EditText editTextContact;
    private ImageView imageViewSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        linearLayoutBack = findViewById(R.id.linearLayoutBack);
        imageViewBack = findViewById(R.id.imageViewBack);
        textViewSubmit = findViewById(R.id.textViewSubmit);
        editTextContent = findViewById(R.id.editTextContent);
        editTextContact = findViewById(R.id.editTextContact);
        linearLayoutBack.setOnClickListener(this);
        imageViewBack.setOnClickListener(this);
        textViewSubmit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Input is trimmed first, so whitespace-only text counts as empty.
        if (v.getId() == R.id.textViewSubmit) {

            if (!NetworkUtils.getInstance().isAvailable()) {
                ToastUtils.show("网络未连接");
                return;
            }

            String content = editTextContent.getText().toString().trim();
            if (content.isEmpty()) {
                ToastUtils.show("请输入内容");
                return;
            }

            String contact = editTextContact.getText().toString().trim();
            if (contact.isEmpty()) {
                ToastUtils.show("请输入联系方式");
                return;
            }

            // The 2500 ms wait runs off the main thread so the form stays responsive. Nothing
            // prevents repeated taps from starting several threads.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 模拟请求
                    SystemClock.sleep(2500);
                    // The toast and finish must run on the UI thread, hence the hop back.
                    FeedbackActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("反馈成功");
                            finish();
                        }
                    });

                }
            }).start();

        }

        // The submit id matches neither back view, so a tap takes only one of the two paths.
        if (v.getId() == R.id.linearLayoutBack || v.getId() == R.id.imageViewBack) {
            finish();
        }

    }

}
