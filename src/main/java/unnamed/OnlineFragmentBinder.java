/*
 * Binds an OnlineFragment's EasyRecyclerView and the WebView from the wv_ad id, with no click
 * handling, and nulls both fields in unbind.
 */
package unnamed;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.OnlineFragment;

public class OnlineFragmentBinder<T extends OnlineFragment> implements Unbinder {
    protected T target;

    public OnlineFragmentBinder(T target, Finder finder, Object source) {
        this.target = target;
        // If recyclerView is found but wv_ad is not, the constructor throws with recyclerView
        // already set on the fragment.
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        target.wvAd = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'wvAd'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyclerView = null;
        target.wvAd = null;

        this.target = null;
    }
}
