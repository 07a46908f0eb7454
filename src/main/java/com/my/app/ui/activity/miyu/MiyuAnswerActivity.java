/*
 * Shows one riddle answer, read from the "answer" intent extra, behind a fixed label, and closes
 * when the back image is tapped.
 */
package com.my.app.ui.activity.miyu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvabex.feichang.R;

public class MiyuAnswerActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView _ImageViewBack;
    private TextView _TextViewAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miyu_answer);
        _ImageViewBack = findViewById(R.id._ImageViewBack);
        _ImageViewBack.setOnClickListener(this);
        _TextViewAnswer = findViewById(R.id._TextViewAnswer);

        String answer = getIntent().getStringExtra("answer");
        // Concatenation means a missing extra shows the label followed by the text "null".
        _TextViewAnswer.setText("答案 : " + answer);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id._ImageViewBack) {
            finish();
        }
    }
}
