/*
 * Shows each string of the list as the text of the item view with id text, using the layout passed
 * in.
 */
package net.dorrenia.mysmartcampus.whiteboard;

import android.content.Context;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;

public class PhotoAdapter extends BaseAdapter<String> {
    public PhotoAdapter(Context context, List<String> data, int itemLayoutResId) {
        super(context, data, itemLayoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item, List<Object> payloads) {
        // The payloads are ignored, so any bind, full or partial, sets the whole text again.
        holder.setText(R.id.text,item);
    }
}
