/*
 * Defines one row of a log view: getLayout names the layout to inflate, findViews caches views
 * from that row, bind fills them, and getType groups rows for recycling.
 */
package com.teldatia.clinician.screens.viewlog;

import android.view.View;

import androidx.annotation.LayoutRes;

public interface Entry {
    enum Type {
        DEFAULT,
        HEADER,
        COMMENT,
        MEAL_PHOTO,
        EXCHANGE_TARGETS,
        RICH_TEXT,
        RICH_TEXT_CENTER_ALIGN,
        SLEEP_DATA,
        SUBJECT_INPUT_LIST_ITEM,
        LINKED_BASE_MODEL,
        MESSAGE_RELATIONSHIPS,
        BM_DATE_VIEW,
        MAP,
        QUESTION_ANSWER,
        ICON_TEXT_GRID,
        DBT_HEADER,
        DBT_NAME_VALUE_ITEM,
        DBT_SKILL_ITEM,
        DBT_THOUGHT_ITEM,
        CENTERED_BUTTON
    }

    Type getType();

    void findViews(View convertView);

    void bind();

    @LayoutRes
    int getLayout();
}
