/*
 * Runs a two-choice quiz for the category passed in the intent. onCreate shows the category as the
 * title, observes the ViewModel's data, and posts a {level, category} request built from the level
 * stored in CommonData. Each arriving item fills the question, places its two answers in random
 * order and rebinds both answer views. Picking the text equal to item.secret opens QDialog, whose
 * Next stores item.id + 1 as the level and posts a new request, while a wrong pick shows a toast.
 */
package com.my.app.ui.activity.qa;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.hjq.toast.ToastUtils;
import com.zalvabex.feichang.R;
import com.my.common.data.CommonData;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class QaActivity extends AppCompatActivity implements View.OnClickListener {
    private static final Random random = new Random();

    private TextView _TextViewTopTitle;
    private LinearLayout linearLayoutBack;
    private ImageView imageViewBack;

    private TextView _TextViewQuestion;
    private TextView _TextViewAnswer1;
    private TextView _TextViewAnswer2;
    private QaActivityViewModel viewModel;

    private String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qa);

        category = getIntent().getStringExtra("category");


        _TextViewTopTitle = findViewById(R.id._TextViewTopTitle);
        // A missing category extra is null and shows as the text "null" through concatenation.
        _TextViewTopTitle.setText(category+"");

        linearLayoutBack = findViewById(R.id.linearLayoutBack);
        imageViewBack = findViewById(R.id.imageViewBack);

        linearLayoutBack.setOnClickListener(this);
        imageViewBack.setOnClickListener(this);

        _TextViewQuestion = findViewById(R.id._TextViewQuestion);
        _TextViewAnswer1 = findViewById(R.id._TextViewAnswer1);
        _TextViewAnswer2 = findViewById(R.id._TextViewAnswer2);

        // ViewModelProvider keeps the same ViewModel across recreation, but onCreate still posts a
        // fresh request at its end.
        viewModel = new ViewModelProvider(this).get(QaActivityViewModel.class);
        viewModel.data.observe(this, new Observer<com.my.app.ui.fragment.qa.Item>() {
            @Override
            public void onChanged(com.my.app.ui.fragment.qa.Item item) {
                _TextViewQuestion.setText(item.question);
                // 随机交换两个答案的显示位置
                if (random.nextInt(10) > 5) {
                    _TextViewAnswer1.setText(item.answers.get(0));
                    _TextViewAnswer2.setText(item.answers.get(1));
                } else {
                    _TextViewAnswer1.setText(item.answers.get(1));
                    _TextViewAnswer2.setText(item.answers.get(0));
                }

                // Listeners are set anew for every item so each click closure compares against the
                // current item's secret.
                _TextViewAnswer1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Compares the shown text, not a position, so secret must equal one of the
                        // two answer strings exactly for any answer to count as right.
                        if (item.secret.equals(_TextViewAnswer1.getText().toString())) {
                            QDialog.show(QaActivity.this, new QDialog.Listener() {
                                @Override
                                public void onNext() {
                                    // Progress follows the answered item: item.id 3 stores level
                                    // 4, and the repository falls back to level 1 if its file has
                                    // no key "4".
                                    CommonData.getInstance().setLevel(item.id+1);

                                    Map<String, Object> map = new HashMap<>();
                                    map.put("level", CommonData.getInstance().getLevel());
                                    map.put("category", category);
                                    // switchMap swaps to the LiveData for this new map, so the old
                                    // request stops feeding the screen.
                                    viewModel.getData.postValue(map);
                                }
                            });
                        } else {
                            ToastUtils.show("回答错误");
                        }
                    }
                });

                _TextViewAnswer2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.secret.equals(_TextViewAnswer2.getText().toString())) {
                            QDialog.show(QaActivity.this, new QDialog.Listener() {
                                @Override
                                public void onNext() {
                                    CommonData.getInstance().setLevel(item.id+1);

                                    Map<String, Object> map = new HashMap<>();
                                    map.put("level", CommonData.getInstance().getLevel());
                                    map.put("category", category);
                                    viewModel.getData.postValue(map);
                                }
                            });
                        } else {
                            ToastUtils.show("回答错误");
                        }
                    }
                });
            }
        });

        // The first request resumes from the level CommonData holds.
        Map<String, Object> map = new HashMap<>();
        map.put("level", CommonData.getInstance().getLevel());
        map.put("category", category);
        viewModel.getData.postValue(map);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imageViewBack || id == R.id.linearLayoutBack) {
            finish();
        }
    }
}
