/*
 * Shows one two-choice question at a time and moves to the next question when the right answer is
 * tapped. The fragment posts the level saved in CommonData into its view model, which loads the
 * matching Item off the main thread. The observer then fills in the question and both answers, and
 * rebinds both click handlers to that item. A correct tap stores item.id + 1 as the new level and
 * posts it, which loads the next question along the same path.
 */
package com.my.app.ui.fragment.qa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.hjq.toast.ToastUtils;
import com.zalvabex.feichang.R;
import com.my.common.data.CommonData;

import org.jetbrains.annotations.NotNull;

import java.util.Random;

public class QAFragment extends Fragment {

    /**
     * Bound in onCreateView; the observer set up in onViewStateRestored, which runs after it,
     * writes to these views.
     */
    private TextView _TextViewQuestion;
    private TextView _TextViewAnswer1;
    private TextView _TextViewAnswer2;

    public static QAFragment newInstance() {
        Bundle args = new Bundle();
        QAFragment fragment = new QAFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in onViewStateRestored; the click handlers post new levels to it.
     */
    QAFragmentViewModel viewModel;

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qa, container, false);
        _TextViewQuestion = view.findViewById(R.id._TextViewQuestion);
        _TextViewAnswer1 = view.findViewById(R.id._TextViewAnswer1);
        _TextViewAnswer2 = view.findViewById(R.id._TextViewAnswer2);
        return view;
    }

    /**
     * Shared by every instance and used only to pick the answer order.
     */
    private static final Random random = new Random();

    @Override
    public void onViewStateRestored(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // ViewModelProvider returns the same instance for this fragment across configuration
        // changes, so the repository and its parsed JSON are kept.
        viewModel = new ViewModelProvider(this).get(QAFragmentViewModel.class);

        viewModel.data.observe(getViewLifecycleOwner(), new Observer<Item>() {
            @Override
            public void onChanged(Item item) {
                _TextViewQuestion.setText(item.question);
                // Show the two answers in a random order
                if (random.nextInt(10) > 5) {
                    _TextViewAnswer1.setText(item.answers.get(0));
                    _TextViewAnswer2.setText(item.answers.get(1));
                } else {
                    _TextViewAnswer1.setText(item.answers.get(1));
                    _TextViewAnswer2.setText(item.answers.get(0));
                }

                // Each new item replaces both listeners, so a tap always checks the item currently
                // shown; an answer is right when its displayed text equals secret.
                _TextViewAnswer1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.secret.equals(_TextViewAnswer1.getText().toString())) {
                            ToastUtils.show("回答正确");
                            // The level is stored before it is posted, so CommonData and the next
                            // lookup agree: with id 4 the level becomes 5 and key "5" is
                            // requested.
                            CommonData.getInstance().setLevel(item.id + 1);
                            viewModel.getData.postValue(CommonData.getInstance().getLevel());
                        } else {
                            ToastUtils.show("回答错误");
                        }
                    }
                });

                _TextViewAnswer2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.secret.equals(_TextViewAnswer2.getText().toString())) {
                            ToastUtils.show("回答正确");
                            CommonData.getInstance().setLevel(item.id + 1);
                            viewModel.getData.postValue(CommonData.getInstance().getLevel());
                        } else {
                            ToastUtils.show("回答错误");
                        }
                    }
                });

            }
        });
        // Starts the first load from the stored level; this runs again each time the view is
        // recreated, which reloads the current question.
        viewModel.getData.postValue(CommonData.getInstance().getLevel());
    }
}
