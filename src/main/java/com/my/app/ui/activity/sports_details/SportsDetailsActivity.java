/*
 * Displays one sport's details. start stores the item in the static mItem and in the intent.
 * onCreate reads it back from the extra, fills the title, description, hardware and rule views,
 * and puts the logo drawable before the first description. Both back views end the activity.
 */
package com.my.app.ui.activity.sports_details;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvabex.feichang.R;
import com.my.app.ui.fragment.sports.Adapter;

/**
 * Shows one sport's details. The item arrives through the intent, so a recreated screen shows it
 * too.
 */
public class SportsDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView _ImageViewLogo;
    private TextView _TextViewDesc;
    private TextView _TextViewDesc2;
    private TextView _TextViewHardwareCondition;
    private TextView _TextViewRule;

    private TextView textViewTitle;

    private LinearLayout linearLayoutBack;
    private ImageView imageViewBack;

    /**
     * onCreate reads it from the intent's "item" extra, which start() sets.
     */
    private static Adapter.Item mItem;

    /**
     * onCreate reads the item with getSerializableExtra, so the item must be passed as a
     * Serializable.
     */
    public static void start(Context context, Adapter.Item item) {
        mItem = item;
        Intent intent = new Intent(context, SportsDetailsActivity.class);
        intent.putExtra("item", item);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sports_details);

        linearLayoutBack = findViewById(R.id.linearLayoutBack);
        imageViewBack = findViewById(R.id.imageViewBack);

        textViewTitle = findViewById(R.id.textViewTitle);
        _ImageViewLogo = findViewById(R.id._ImageViewLogo);
        _TextViewDesc = findViewById(R.id._TextViewDesc);
        _TextViewDesc2 = findViewById(R.id._TextViewDesc2);
        _TextViewHardwareCondition = findViewById(R.id._TextViewHardwareCondition);
        _TextViewRule = findViewById(R.id._TextViewRule);

        // Requires the "item" extra that start sets; a launch without it leaves mItem null and the
        // next line throws.
        mItem = (Adapter.Item) getIntent().getSerializableExtra("item");
        textViewTitle.setText(mItem.ball);
        // mItem.logo is used as a drawable resource id.
        Drawable drawable = getDrawable(mItem.logo);
        // Intrinsic bounds keep the logo's own size; it sits on the text's left with the 5-pixel
        // gap set next.
        _TextViewDesc.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        _TextViewDesc.setCompoundDrawablePadding(5);
        _TextViewDesc.setText(mItem.desc);
        _TextViewDesc2.setText(mItem.desc2);
        _TextViewHardwareCondition.setText(mItem.hardware_requirements);
        _TextViewRule.setText(mItem.rule);

        linearLayoutBack.setOnClickListener(this);
        imageViewBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Either back view closes the screen.
        if (id == R.id.linearLayoutBack || id == R.id.imageViewBack) {
            finish();
        }
    }
}
