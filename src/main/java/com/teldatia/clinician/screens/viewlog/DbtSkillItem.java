/*
 * Shows a skill name row with an info button that opens a description screen. The name, HTML
 * description and owning activity come from the constructor, findViews caches the name text and
 * button, and bind fills them in and decides whether the button appears.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.patient.dbtdiarycard.DBTSkillDescription;
import com.teldatia.clinician.util.OnSingleClickListener;

public class DbtSkillItem implements Entry {
    private String mName;
    private String mDescriptionHTML;
    private BaseModelViewActivity mActivity;

    private TextView nameTextView;
    private ImageView infoButton;

    public DbtSkillItem(String name, String descriptionHTML, BaseModelViewActivity activity) {
        mName = name;
        mDescriptionHTML = descriptionHTML;
        mActivity = activity;
    }

    @Override
    public Type getType() {
        return Type.DBT_SKILL_ITEM;
    }

    @Override
    public void findViews(View view) {
        nameTextView = view.findViewById(R.id.name);
        infoButton = view.findViewById(R.id.infoButton);
    }

    @Override
    public void bind() {
        nameTextView.setText(mName);
        // TextUtils.isEmpty treats null and empty alike, so a skill without a description gets no
        // button; visibility is set in both branches because a recycled row may still carry the
        // other state.
        if (TextUtils.isEmpty(mDescriptionHTML)) {
            infoButton.setVisibility(View.GONE);
        } else {
            infoButton.setVisibility(View.VISIBLE);
            infoButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The owning activity is the intent's context, and the name and HTML go along
                    // as extras under these two keys before the horizontal transition runs.
                    Intent intent = new Intent(mActivity, DBTSkillDescription.class);
                    intent.putExtra("skill_name", mName);
                    intent.putExtra("skill_description_html", mDescriptionHTML);
                    mActivity.startActivity(intent);
                    mActivity.transitionPushHorizontal();
                }
            });
        }
    }

    @Override
    public int getLayout() {
        return R.layout.dbt_skill_item;
    }
}
