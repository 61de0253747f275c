/*
 * Phone list row for one content item. The base view stores the type, item and position, and the
 * constructor fixes the content image height to itemHeight. On selection the row either opens
 * PhoneContentDialog at its own size, when expandable, or hands the type, item and position to the
 * main activity.
 */
package com.alnolin.main.phone.views;

import android.content.Context;

import com.alnolin.R;
import com.alnolin.main.common.app.AbstractMainActivity;
import com.alnolin.main.common.model.ContentType;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.main.common.views.AbstractContentItemView;
import com.alnolin.main.phone.dialog.PhoneContentDialog;
import com.alnolin.util.L;

public class ContentListItemView extends AbstractContentItemView {

    public ContentListItemView(Context context, ContentType type, ContentItem item, int position, int itemHeight) {
        super(context, type, item, position);
        contentImage.getLayoutParams().height = itemHeight;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_phone_content_item;
    }

    @Override
    protected void expandContent() {
        // The dialog gets this row's current laid-out width and height.
        PhoneContentDialog.show(getMainActivity(), position, getWidth(), getHeight());
    }

    @Override
    protected void onSelect() {
        AbstractMainActivity activity = getMainActivity();
        // Taps are ignored while the activity reports an animation, and when type is null, so
        // neither a dialog nor navigation starts then.
        if(activity.isAnimating())
            return;

        L.d("AbstractContentItemView", "onSelect, w = " + getWidth() +" h = "+getHeight());

        if(type == null)
            return;

        if(expandable){
            expandContent();
        }else{
            activity.onContentSelect(type, item, position);
        }
    }
}
