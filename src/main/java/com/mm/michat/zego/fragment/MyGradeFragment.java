/*
 * Shows one grade page inside MyGradeActivity's pager: a three-column privilege grid, a two-column
 * promotion-course grid and a promotion text, all filled from a single getGradeInfo request.
 * onAttach stores the context, and onCreateView registers the page's view with the activity's
 * pager under its position. initView builds both adapters and then loads at once through initData.
 * The reload button in each list's error view reruns the same request for both lists. The page at
 * position 0 also passes the grade data to the activity's bindGrade. Tapping a privilege opens
 * PrivilegeDetailDialog with that privilege's image, level and explanation.
 */
package com.mm.michat.zego.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.adapters.MyGradeCourseViewHolder;
import com.mm.michat.liveroom.adapters.MyGradePrivilegeViewHolder;
import com.mm.michat.zego.dialog.PrivilegeDetailDialog;
import com.mm.michat.zego.model.MineGradeEntity;
import com.mm.michat.zego.ui.MyGradeActivity;

import java.util.List;

import unnamed.AnchorVerifyManager;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.LoadCallback;

public class MyGradeFragment extends MichatBaseFragment {
    @BindView(R.id.recycler_view_privilege)
    public EasyRecyclerView recycler_view_privilege;
    @BindView(R.id.recycler_view_course)
    public EasyRecyclerView recycler_view_course;
    @BindView(R.id.tv_promote)
    public TextView tv_promote;
    /**
     * Assigned in onAttach, which Android calls before onCreateView, so onCreateView and initView
     * can read it.
     */
    private Context mContext;

    private BaseRecyclerAdapter2<MineGradeEntity.DataBeanX.LevelPrivilegeBean> privilegeAdapter;
    private BaseRecyclerAdapter2<MineGradeEntity.DataBeanX.LevelPromoteBean.DataBean> courseAdapter;
    /**
     * Created in initView before either adapter is set up; both adapters inflate their item views
     * through it.
     */
    private LayoutInflater mInflater;
    /**
     * Pager index read from the arguments; 0 makes this page also feed the activity through
     * bindGrade.
     */
    private int position;

    public static MyGradeFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position",position);
        MyGradeFragment fragment = new MyGradeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Needs the arguments set by newInstance; without them getArguments() returns null.
        position = getArguments().getInt("position");
        // Registration happens only when the host really is MyGradeActivity.
        if (mContext instanceof MyGradeActivity){
            ((MyGradeActivity)mContext).getViewPager().setObjectForPosition(view,position);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void initView() {
        // Must come before the two setup calls because their onCreateViewHolder methods use
        // mInflater.
        mInflater = LayoutInflater.from(mContext);
        
        setupPrivilegeList();

        setupCourseList();
        
        // Data loads as soon as the views exist; lazyLoad is empty.
        initData();

    }

    @Override
    protected void initData() {
        loadGradeData();
    }

 
    private void setupPrivilegeList() {

        // Three columns, with vertical scrolling turned off in the layout manager so this grid
        // does not scroll on its own.
        recycler_view_privilege.setLayoutManager(new GridLayoutManager(mContext,3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        privilegeAdapter = new BaseRecyclerAdapter2<MineGradeEntity.DataBeanX.LevelPrivilegeBean>(mContext) {

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating against the parent without attaching gives the item layout params from
                // the RecyclerView.
                View view = mInflater.inflate(R.layout.item_my_grade_privilege, parent,false);



                return new MyGradePrivilegeViewHolder(view);
            }
        };


        final View errorView = recycler_view_privilege.getErrorView();
        RoundButton rb_reloading = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        View emptyView = recycler_view_privilege.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);

        iv_empty.setImageResource(R.mipmap.null_dynamic_icon);
        tv_empty.setText("暂无数据");

        // Reloading reruns the shared request, which refills both grids and the promotion text.
        rb_reloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGradeData();
            }
        });



        privilegeAdapter.setError(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorShow() {
                privilegeAdapter.resumeLoading();
            }

            @Override
            public void onErrorClick() {
                privilegeAdapter.resumeLoading();
            }
        });

        recycler_view_privilege.setAdapter(privilegeAdapter);

        privilegeAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap before any data has arrived is ignored; list.get(position) expects a
                // position inside the list.
                List<MineGradeEntity.DataBeanX.LevelPrivilegeBean> list = privilegeAdapter.getAllData();
                if (list == null || list.size() == 0){
                    return;
                }
                MineGradeEntity.DataBeanX.LevelPrivilegeBean privilegeBean = list.get(position);
                Bundle bundle = new Bundle();
                // The dialog receives three string arguments under the keys url, level and
                // explain.
                bundle.putString("url",privilegeBean.getImg());
                bundle.putString("level",privilegeBean.getLevel());
                bundle.putString("explain",privilegeBean.getPrivilege_explain());
                PrivilegeDetailDialog privilegeDetailDialog = new PrivilegeDetailDialog();
                privilegeDetailDialog.setArguments(bundle);
                privilegeDetailDialog.show(getActivity().getSupportFragmentManager(),"privilege_detail");

            }
        });

    }

    /**
     * 提升攻略列表
     */
    private void setupCourseList() {
        // Two columns; scrolling is turned off in the same way as the privilege grid.
        recycler_view_course.setLayoutManager(new GridLayoutManager(mContext,2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        courseAdapter = new BaseRecyclerAdapter2<MineGradeEntity.DataBeanX.LevelPromoteBean.DataBean>(mContext) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.item_my_grade_course,parent,false);
                return new MyGradeCourseViewHolder(view);
            }
        };

        final View errorView = recycler_view_course.getErrorView();
        RoundButton rb_reloading = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        View emptyView = recycler_view_course.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.mipmap.null_dynamic_icon);
        tv_empty.setText("暂无数据");

        rb_reloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGradeData();
            }
        });



        courseAdapter.setError(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorShow() {
                courseAdapter.resumeLoading();
            }

            @Override
            public void onErrorClick() {
                courseAdapter.resumeLoading();
            }
        });

        recycler_view_course.setAdapter(courseAdapter);

        courseAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }


    /**
     * 加载等级数据
     */
    public void loadGradeData() {
        // One request supplies both grid contents and the promotion text.
        AnchorVerifyManager.getInstance().getGradeInfo(new LoadCallback<MineGradeEntity>() {
            @Override
            public void onSuccess(MineGradeEntity mineGradeEntity) {
                handleGradeResult(mineGradeEntity);
            }

            public void handleGradeResult(MineGradeEntity mineGradeEntity) {
                    // The reply may arrive after the activity has gone or is finishing; the views
                    // are then left alone.
                    if (getActivity() == null || getActivity().isFinishing()){
                        return;
                    }
                    if (mineGradeEntity != null){
                        MineGradeEntity.DataBeanX data = mineGradeEntity.getData();
                        // Only page 0 updates the activity, and the cast expects MyGradeActivity
                        // as host, unlike the instanceof check in onCreateView.
                        if (position==0)
                         ((MyGradeActivity)getActivity()).bindGrade(data);

                        // Only the entity itself is null-checked; data and its level_promote must
                        // be present.
                        setPrivilegeData(data.getLevel_privilege());
                        setCourseData(data.getLevel_promote().getData());
                        tv_promote.setText(data.getLevel_promote().getExplain());
                    }

            }

            // On failure the adapters keep their current contents and both lists show their error views.
            @Override
            public void onFail(int errno, String msg) {
                if (getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                recycler_view_privilege.showError();
                recycler_view_course.showError();
            }
        });
    }

    /**
     * Clearing before addAll replaces the contents, so reloads never duplicate courses.
     */
    private void setCourseData(List<MineGradeEntity.DataBeanX.LevelPromoteBean.DataBean> list) {
        courseAdapter.clear();
        courseAdapter.addAll(list);
    }

    private void setPrivilegeData(List<MineGradeEntity.DataBeanX.LevelPrivilegeBean> list) {
        privilegeAdapter.clear();
        privilegeAdapter.addAll(list);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_my_garde;
    }

    /**
     * Nothing to do here, because initView already starts the load.
     */
    @Override
    protected void lazyLoad() {
    }
}
