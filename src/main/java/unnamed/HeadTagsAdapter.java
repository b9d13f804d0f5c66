package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.widget.tagcloudlib.TagsAdapter;
import com.mm.michat.widget.tagcloudlib.view.MatchView2;

import java.util.List;

/**
 * The tags of the matching screen's planet cloud: one avatar per head photo url, each with a
 * greeting from the texts (by position, wrapping round); a greeting shows only while its avatar is
 * near the front of the cloud.
 */
public class HeadTagsAdapter extends TagsAdapter {

    private final List<String> headUrls;
    private final List<String> texts;

    public HeadTagsAdapter(List<String> headUrls, List<String> texts) {
        this.headUrls = headUrls;
        this.texts = texts;
    }

    @Override
    public int getCount() {
        return headUrls == null ? 0 : headUrls.size();
    }

    @Override
    public View getView(Context context, int position, ViewGroup parent) {
        MatchView2 view = new MatchView2(context);
        String text = texts == null || texts.isEmpty() ? "" : texts.get(position % texts.size());
        view.setImageresour(headUrls.get(position), text, position);
        return view;
    }

    @Override
    public void onScale(View view, int position, float scale) {
        if (view instanceof MatchView2) {
            ((MatchView2) view).setScale(scale);
        }
    }
}
