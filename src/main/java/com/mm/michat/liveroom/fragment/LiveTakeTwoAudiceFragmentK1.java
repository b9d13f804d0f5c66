package com.mm.michat.liveroom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.model.SysParamBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import unnamed.UserSession;

/**
 * Newer version of {@link LiveTakeTwoAudiceFragment}: the same two-stream audience page, with the
 * anchors' labels shown in flow_layout. The labels are those of the other sex from the system
 * parameters, chosen as SetUserLikeLabelActivity chooses them. Only flow_layout is bound by
 * LiveTakeTwoAudiceFragmentK1_ViewBinder; the inherited views are looked up by the parent.
 */
public class LiveTakeTwoAudiceFragmentK1 extends LiveTakeTwoAudiceFragment {

    public TagFlowLayout flow_layout;

    public static LiveTakeTwoAudiceFragmentK1 newInstance(SysParamBean sysparam) {
        Bundle args = new Bundle();
        args.putParcelable(TITLE_KEY, sysparam);
        LiveTakeTwoAudiceFragment.sysParam = sysparam;
        LiveTakeTwoAudiceFragmentK1 fragment = new LiveTakeTwoAudiceFragmentK1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.live_take_two_audice_fragment_k1;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        showAnchorLabels();
    }

    void showAnchorLabels() {
        // Reloads the cached label lists if they are still empty.
        MiChatApplication.loadCachedUserLists("0");
        // The two lists keep their old names: followedUserIds holds the girls' labels and
        // groupIdCache the boys'.
        List<String> labels;
        if (UserSession.getSex().equals("2")) {
            labels = MiChatApplication.groupIdCache;
        } else {
            labels = MiChatApplication.followedUserIds;
        }
        if (labels.size() == 0) {
            flow_layout.setVisibility(View.GONE);
            return;
        }
        flow_layout.setVisibility(View.VISIBLE);
        flow_layout.setAdapter(new TagAdapter<String>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.label_item_blind_angle, flow_layout, false);
                view.setText(s);
                return view;
            }
        });
    }
}
