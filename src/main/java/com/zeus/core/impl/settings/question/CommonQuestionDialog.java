package com.zeus.core.impl.settings.question;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.zeus.core.impl.support.model.QuestionAnswer;
import com.zeus.core.impl.support.model.QuestionItem;
import com.zeus.core.impl.ui.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常见问题：按分类展开问题与解答
 */
public class CommonQuestionDialog extends BaseDialog {

    private final List<QuestionItem> questions;

    public CommonQuestionDialog(Activity activity, List<QuestionItem> questions) {
        super(activity, activity.getResources().getIdentifier("ZeusFullscreenTransparentTheme", "style", activity.getPackageName()), true);
        this.questions = questions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup root = (ViewGroup) LayoutInflater.from(mContext).inflate(getId("zeus_dialog_common_question", "layout"), null, false);
        setContentView(root);
        root.findViewById(getId("zeus_dialog_common_question_close", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView emptyView = root.findViewById(getId("zeus_dialog_common_question_empty", "id"));
        ExpandableListView listView = root.findViewById(getId("zeus_dialog_common_question_list", "id"));
        if (questions == null || questions.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return;
        }
        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, String>>> children = new ArrayList<>();
        for (QuestionItem item : questions) {
            Map<String, String> group = new HashMap<>();
            group.put("text", item.categoryName);
            groups.add(group);
            List<Map<String, String>> answers = new ArrayList<>();
            for (QuestionAnswer qa : item.questions) {
                Map<String, String> child = new HashMap<>();
                child.put("text", qa.question + "\n" + qa.answer);
                answers.add(child);
            }
            children.add(answers);
        }
        String[] from = {"text"};
        int[] to = {android.R.id.text1};
        listView.setAdapter(new SimpleExpandableListAdapter(mContext, groups, android.R.layout.simple_expandable_list_item_1, from, to,
                children, android.R.layout.simple_list_item_1, from, to));
    }

    private int getId(String name, String type) {
        return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
    }
}
