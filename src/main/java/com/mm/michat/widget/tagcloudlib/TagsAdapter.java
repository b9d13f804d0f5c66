package com.mm.michat.widget.tagcloudlib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Gives a {@link com.mm.michat.widget.tagcloudlib.view.TagCloudView} its tags. */
public abstract class TagsAdapter {

    public abstract int getCount();

    /** The view of the tag at position. */
    public abstract View getView(Context context, int position, ViewGroup parent);

    /**
     * Told the depth scale of a tag as the cloud turns: from 0 (at the back) to 2 (at the front).
     */
    public void onScale(View view, int position, float scale) {
    }
}
