/*
 * Shows a title and a body text taken from the launching intent's "title" and "content" extras,
 * and closes when the back image is tapped.
 */
package com.my.app.ui.activity.gushi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvabex.feichang.R;

public class GuShiActivity extends AppCompatActivity implements View.OnClickListener {
    protected ImageView _ImageViewBack;
    protected TextView _TextViewIdiom;
    protected TextView _TextViewExplain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gushi);
        _ImageViewBack = findViewById(R.id._ImageViewBack);
        _TextViewIdiom = findViewById(R.id._TextViewIdiom);
        _TextViewExplain = findViewById(R.id._TextViewExplain);

        _ImageViewBack.setOnClickListener(this);

        // Both extras are read once here, so a launcher must put them under exactly these keys; a
        // missing key yields null.
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");

        _TextViewIdiom.setText(title);
        _TextViewExplain.setText(content);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back image registers this listener, so taps from any other view id are ignored.
        if (id == R.id._ImageViewBack) {
            finish();
        }
    }
}
