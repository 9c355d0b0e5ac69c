/*
 * A tab that shows figures for the user's current community and opens the statistics pages. Once
 * the activity exists, and again each time the tab is shown after being hidden, it sends the user
 * id and community id from UserUtil to getManagerData. The observer then writes the community name
 * and three formatted count lines into the bound text views. Views are bound in onCreateView and
 * unbound in onDestroyView, which is why the observer first checks a view for null. Tapping one of
 * the four panels opens ShowActivity with a flag naming the page.
 */
package com.teldero.hxgtproperty.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.activity.ShowActivity;
import com.teldero.hxgtproperty.net.SimpleObserver;
import com.teldero.hxgtproperty.pojo.ManagerData;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.UserUtil;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 综合管理Fragment: the counts of the user's community, and the four statistics pages.
 */
public class ManageFragment extends BaseFragment {
    /**
     * Holds the binding made in onCreateView so that onDestroyView can release it.
     */
    Unbinder unbinder;
    @BindView(R.id.manage_ic)
    TextView manageIc;
    @BindView(R.id.manage_wyfw_text)
    TextView manageWyfwText;
    @BindView(R.id.manage_yzsj_text)
    TextView manageYzsjText;
    @BindView(R.id.manage_mjsj_text)
    TextView manageMjsjText;

    private Observer<ManagerData> managerObserver = new SimpleObserver<ManagerData>() {
        @Override
        public void onSuccess(ManagerData data) {
            // An answer can come after onDestroyView has unbound the views.
            if (manageIc == null) {
                return;
            }
            manageIc.setText(data.getICName());
            // The string resources are format strings. getBxNum fills the first placeholder of
            // manage_wyfw_counts and getTxNum the second, so values of 3 and 5 appear in that
            // order.
            manageWyfwText.setText(getString(R.string.manage_wyfw_counts, data.getBxNum(), data.getTxNum()));
            // The five values, in the order build, house, owner, tenant, car, must match the
            // placeholders of manage_yzsj_counts.
            manageYzsjText.setText(getString(R.string.manage_yzsj_counts, data.getBuildNum(), data.getHouseNum(),
                    data.getOwnerNum(), data.getTenantNum(), data.getCarNum()));
            manageMjsjText.setText(getString(R.string.manage_mjsj_counts, data.getRkeNum(), data.getOpenDoorNum(),
                    data.getVideoMonitorNum()));
        }

        @Override
        public void onFail(Throwable e) {
            // Only a toast is shown; the text views keep whatever they displayed before.
            showToast(e.getMessage());
        }
    };

    public ManageFragment() {
    }

    public static ManageFragment newInstance(String param1, String param2) {
        ManageFragment fragment = new ManageFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manage, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load happens here because onHiddenChanged is not called when the tab is first
        // shown.
        loadManagerData();
    }

    /**
     * The community can change on the home tab while this one is hidden, so showing it reloads.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadManagerData();
        }
    }

    private void loadManagerData() {
        // The user is read on every load, so a community changed elsewhere is picked up.
        User user = UserUtil.getUser(context);
        Map<String, Object> params = new HashMap<>();
        params.put("userid", user.getUserid());
        params.put("icid", user.getIcid());
        requests.getManagerData(params, managerObserver);
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which the observer's null check relies on.
        unbinder.unbind();
    }

    @OnClick({R.id.manage_wyfw, R.id.manage_yzsj, R.id.manage_mjsj, R.id.manage_jfsj})
    public void click(View view) {
        Intent intent = new Intent(context, ShowActivity.class);
        // Only the four ids in the OnClick list reach this method, so each call sets exactly one
        // flag extra.
        switch (view.getId()) {
            case R.id.manage_wyfw:
                intent.putExtra("flag", "wyfw");
                break;
            case R.id.manage_yzsj:
                intent.putExtra("flag", "yzsj");
                break;
            case R.id.manage_mjsj:
                intent.putExtra("flag", "mjsj");
                break;
            case R.id.manage_jfsj:
                intent.putExtra("flag", "jfsj");
                break;
        }
        startActivity(intent);
    }
}
