/*
 * Shows an idiom, its explanation and its source, read from the "idiom", "explain" and "source"
 * intent extras, in three text views. The back image is the only registered click source and
 * finishes the activity.
 */
package com.my.app.ui.activity.idiom_explan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvabex.feichang.R;

public class IdiomExplainActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView _TextViewIdiom;
    private TextView _TextViewExplain;
    private TextView _TextViewSource;
    private ImageView _ImageViewBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idiom_explan);
        _ImageViewBack = findViewById(R.id._ImageViewBack);
        // The listener is attached before the text views are looked up; the order does not matter
        // because onClick only runs after onCreate returns.
        _ImageViewBack.setOnClickListener(this);

        _TextViewIdiom = findViewById(R.id._TextViewIdiom);
        _TextViewExplain = findViewById(R.id._TextViewExplain);
        _TextViewSource = findViewById(R.id._TextViewSource);

        // The keys must match the ones the launcher puts in; each missing key yields null for that
        // field.
        String idiom = getIntent().getStringExtra("idiom");
        String explain = getIntent().getStringExtra("explain");
        String source = getIntent().getStringExtra("source");

        _TextViewIdiom.setText(idiom);
        _TextViewExplain.setText(explain);
        _TextViewSource.setText(source);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any other view id reaching this listener is ignored.
        if (id == R.id._ImageViewBack) {
            finish();
        }
    }
}
