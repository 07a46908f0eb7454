/*
 * Loads the page named by the intent's "url" extra into an embedded WebView and shows the "title"
 * extra in a header bar. JavaScript is turned on and link navigation stays inside the WebView; the
 * back image closes the screen.
 */
package com.my.app.ui.activity.h5;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvabex.feichang.R;

public class H5Activity extends AppCompatActivity {
    protected WebView _WebView;
    private TextView textViewTitle;
    private ImageView imageViewBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        _WebView = findViewById(R.id._WebView);
        textViewTitle = findViewById(R.id.textViewTitle);
        imageViewBack = findViewById(R.id.imageViewBack);

        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");

        // Enabled so pages that rely on scripts render and behave.
        _WebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes link taps load inside this WebView rather than being handed
        // to an outside browser.
        _WebView.setWebViewClient(new WebViewClient());
        _WebView.loadUrl(url);
        textViewTitle.setText(title);

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole activity rather than stepping back through the WebView's page
                // history.
                finish();
            }
        });
    }
}
