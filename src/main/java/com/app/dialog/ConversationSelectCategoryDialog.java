package com.app.dialog;

import android.content.Context;

import java.util.List;

import category.CategoryItem;

/**
 * The call choices of a chat (video, voice, cancel) in the category dialog.
 */
public class ConversationSelectCategoryDialog extends SelectCategoryDialog {

    public interface ConversationCategoryListener extends OnItemClickListener {
    }

    public ConversationSelectCategoryDialog(Context context, List<CategoryItem> items) {
        super(context, items);
    }

    public void setCategoryListener(ConversationCategoryListener listener) {
        setItemClickListener(listener);
    }
}
