/*
 * Shows one patrol task's details. It takes the Inspect passed in the launching Intent, asks the
 * server for its detail, and shows the assigned users in a horizontal list and the nodes both in a
 * vertical list and on a Baidu map as markers joined by a line. The server result goes from
 * inspectObserver through the handler to handleMsg and then updateList, which replaces the list
 * data and redraws the map. Tapping a node's action opens a feedback dialog, but only when the
 * last location fix is within 500 metres of that node. patrolCreate uploads the feedback and
 * pictures, and a successful upload reloads the detail.
 */
package com.teldero.hxgtproperty.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.adapter.AddPicureAdapter;
import com.teldero.hxgtproperty.adapter.InspectInfoListAdapter;
import com.teldero.hxgtproperty.adapter.InspectUserListAdapter;
import com.teldero.hxgtproperty.adapter.RecyclerAdapter;
import com.teldero.hxgtproperty.constants.Const;
import com.teldero.hxgtproperty.net.HttpObserver;
import com.teldero.hxgtproperty.net.SimpleObserver;
import com.teldero.hxgtproperty.permission.DangerousPermissions;
import com.teldero.hxgtproperty.permission.PermissionHelper;
import com.teldero.hxgtproperty.pojo.Inspect;
import com.teldero.hxgtproperty.pojo.InspectNode;
import com.teldero.hxgtproperty.pojo.InspectUser;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.CommUtil;
import com.teldero.hxgtproperty.util.LocationHelper;
import com.teldero.hxgtproperty.util.ToastUtil;
import com.teldero.hxgtproperty.util.UserUtil;
import com.teldero.hxgtproperty.view.CustomDialog;
import com.teldero.hxgtproperty.view.NoScrollRecyclerView;
import com.alralor.dialog.WaitDialog;

import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * Plays three listener roles: the back button through onClick(View), pull-to-refresh through
 * onRefresh, and the node adapter's per-item action through onClick(Object).
 */
public class PatrolInfoActivity extends BaseActivity implements View.OnClickListener
        , SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.ClickListener {

    private static final String TAG = "InspectInfoActivity";

    @BindView(R.id.task_name_tv)
    TextView taskNameTv;
    @BindView(R.id.start_time_tv)
    TextView startTimTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;


    @BindView(R.id.node_rv)
    NoScrollRecyclerView nodeRv;
    @BindView(R.id.refresh_list)
    SwipeRefreshLayout refreshList;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.user_rv)
    RecyclerView userRv;

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.main_view)
    RelativeLayout mainView;

    //巡更状态
    private Inspect inspect;

    //节点
    private List<InspectNode> nodeList;
    private InspectInfoListAdapter inspectInfoListAdapter;

    //人员列表
    private List<InspectUser> userList;
    private InspectUserListAdapter userListAdapter;

    //地图相关
    private InfoWindow infoWindow;
    private BaiduMap mBaiduMap;
    /**
     * Last location fix, written by locationListener and read by checkDistance; both start at 0.0
     * until the first fix arrives.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * startLocation runs on every onResume, so this flag keeps a refused location request from
     * being asked again on each resume of this instance.
     */
    private boolean locationAsked;
    private MyLocationData locData;
    /**
     * Marker icons chosen per node status in drawMarker.
     */
    private BitmapDescriptor noFinishMarker; //未完成
    private BitmapDescriptor finishMarker;//完成
    private User user;

    /**
     * Kept as a field so patrolCreateObserver can dismiss the submission dialog after a successful
     * upload.
     */
    private CustomDialog dialog;

    //图片选择
    private AddPicureAdapter addPicureAdapter;
    /**
     * Picture paths for the open dialog, plus the Const.ADDPIC placeholder entry that the adapter
     * shows as the add tile; the placeholder sits last and is dropped when five pictures are
     * chosen.
     */
    private List<String> paths;
    private List<String> minPaths;

    /**
     * Receives the Inspect that inspectObserver.onSuccess put in msg.obj, so list and map updates
     * run through the handler.
     */
    @Override
    protected void handleMsg(Message msg) {
        Inspect mInspect = (Inspect) msg.obj;
        //更新列表
        updateList(mInspect);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_info);
        ButterKnife.bind(this);
        // The handler must exist before findPatrolDetail, because the request's result is
        // delivered through it.
        handler = new MyHandler(this);
        user = UserUtil.getUser(this);
        //任务单
        inspect = (Inspect) getIntent().getSerializableExtra("inspect");
        // The map is taken even without a task, because onDestroy uses mBaiduMap in every case.
        mBaiduMap = mapView.getMap();
        // Without an "inspect" extra, no views are filled, no listeners are set and no request is
        // sent.
        if(inspect!=null){
            initView();
            initBaiduMap();
            findPatrolDetail();
        }
    }
    //初始化UI控件
    private void initView() {
        titleText.setText(R.string.patrol_info);
        taskNameTv.setText(inspect.getName());
        startTimTv.setText(inspect.getStartTime());
        endTimeTv.setText(inspect.getEndTime());

        // Both lists start empty; real data reaches the adapters later through setDataList in
        // updateList.
        userList = new ArrayList<>();
        userListAdapter = new InspectUserListAdapter(this, userList);

        userRv.setAdapter(userListAdapter);
        userRv.setItemAnimator(new DefaultItemAnimator());
        userRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        nodeList = new ArrayList<>();
        inspectInfoListAdapter = new InspectInfoListAdapter(this, nodeList);
        nodeRv.setAdapter(inspectInfoListAdapter);
        // Two separate callbacks: an item tap toggles that node's info window, while the adapter's
        // click listener (onClick(Object)) starts the submission flow.
        inspectInfoListAdapter.setOnItemClickListener(onItemClickListener);
        inspectInfoListAdapter.setClickListener(this);
        nodeRv.setItemAnimator(new DefaultItemAnimator());
        nodeRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        refreshList.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        refreshList.setOnRefreshListener(this);
    }
    //初始化地图
    private void initBaiduMap() {
        //开启个人定位
        mBaiduMap.setMyLocationEnabled(true);
        //监听
        mBaiduMap.setOnMapClickListener(mapClick);
        mBaiduMap.setOnMarkerClickListener(markerClick);

        //marker
        noFinishMarker = BitmapDescriptorFactory.fromResource(R.mipmap.orange);
        finishMarker = BitmapDescriptorFactory.fromResource(R.mipmap.green);

        // LocationHelper delivers fixes to locationListener; updates only begin once startLocation
        // calls LocationHelper.start.
        LocationHelper.setLocationListener(locationListener);
    }
    //根据任务单查询巡更明细
    private void findPatrolDetail() {
        // Called from onCreate, from a pull-to-refresh and after a successful upload; the result
        // always arrives in inspectObserver.
        Map<String, Object> params = new HashMap<>();
        params.put("tasknumber", inspect.getNumber());
        requests.findPatrolDetail(params, inspectObserver);
    }
    //更新数据源
    private void updateList(Inspect mIinspect) {
        // Each part is replaced only when the server sent a non-empty list; a null or empty user
        // or node list leaves what is already shown.
        if (mIinspect.getPDUserList() != null && mIinspect.getPDUserList().size() > 0) {
            userList = mIinspect.getPDUserList();
            userListAdapter.setDataList(userList);
            // Sets the my-task flag when any assigned user's ID equals the logged-in user's id;
            // the node adapter gets this flag further down.
            for (InspectUser inspectUser : userList) {
                if (inspectUser.getID() == user.getUserid()) {
                    mIinspect.setMyTask(true);
                }
            }
        }
        if (mIinspect.getNodeList() != null && mIinspect.getNodeList().size() > 0) {
            nodeList = mIinspect.getNodeList();
            // Clearing comes before any drawing, so the fresh info window, markers and line are
            // not wiped, and repeated refreshes do not stack old overlays.
            mBaiduMap.clear();
            // The first node becomes the selected one: its show flag is set, the map centres on it
            // and its info window is drawn.
            InspectNode node = nodeList.get(0);
            node.setShow(true);
            setLocation(node);
            drawInfoWindow(node);
            drawMarker(nodeList);
            inspectInfoListAdapter.setDataList(nodeList);
            inspectInfoListAdapter.setMyTask(mIinspect.isMyTask());
        }
    }

        //弹出巡更提交窗口
    private void showPopWindow(InspectNode node) {
        // Builds a fresh dialog on each call and resets paths to just the placeholder, so pictures
        // picked for an earlier node are dropped.
        CustomDialog.Builder builder = new CustomDialog.Builder(activity, R.layout.dialog_patrol_node);
        dialog = builder.create();

        View contentView = dialog.getContentView();
        Button reportBt = (Button) contentView.findViewById(R.id.report_bt);
        //任务名字
        TextView taskNameTv = (TextView) contentView.findViewById(R.id.task_name_tv);
        taskNameTv.setText(inspect.getName());
        //节点名字
        TextView nodeNameTv = (TextView) contentView.findViewById(R.id.node_name_tv);
        nodeNameTv.setText(node.getNodeName());
        //反馈消息
        final EditText contentEt = (EditText) contentView.findViewById(R.id.content_et);
        contentEt.setHint(R.string.patrol_hint);

        RecyclerView picRv = (RecyclerView) contentView.findViewById(R.id.pic_rv);
        paths = new ArrayList<>();
        paths.add(Const.ADDPIC);
        addPicureAdapter = new AddPicureAdapter(this, paths);
        picRv.setAdapter(addPicureAdapter);
        picRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        picRv.setItemAnimator(new DefaultItemAnimator());
        addPicureAdapter.setOnItemClickListener(new AddPicureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Tapping the placeholder checks camera permission and then storage permission; if
                // either is missing it only requests it, and the user has to tap again to open the
                // picker.
                if (paths.get(position).equals(Const.ADDPIC)) {

                    if (PermissionHelper.checkPermissions(context, Manifest.permission.CAMERA)) {
                        if (PermissionHelper.checkPermissions(context, DangerousPermissions.STORAGE)) {
                            startAlbum();
                        } else {
                            PermissionHelper.requestPermissions(activity, DangerousPermissions.STORAGE);
                        }
                    } else {
                        PermissionHelper.requestPermissions(activity, Manifest.permission.CAMERA);
                    }

                } else {
                    // Tapping a real picture opens the viewer. The index still matches because the
                    // placeholder is last, e.g. paths [a, b, ADDPIC], tap position 1, viewer list
                    // [a, b] at index 1.
                    Intent intent = new Intent(context, ImageActivity.class);
                    intent.putStringArrayListExtra("imageList", formatImageList(paths));
                    intent.putExtra("index", position);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });
        addPicureAdapter.setClickListener(new RecyclerAdapter.ClickListener<String>() {
            @Override
            public void onClick(String path) {
                // Deletes a picture and puts the placeholder back if it was missing. For example,
                // five pictures with no add tile become four pictures plus the placeholder.
                paths.remove(path);
                if (!paths.contains(Const.ADDPIC)) {
                    paths.add(Const.ADDPIC);
                }
                addPicureAdapter.setDataList(paths);
            }
        });
        final TextView needPicture = (TextView) contentView.findViewById(R.id.need_picture);
        ImageView imageClose = (ImageView) contentView.findViewById(R.id.image_close);

        reportBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A size above 1 means at least one real picture; [ADDPIC] alone has size 1.
                // Feedback text is also required before the upload runs.
                if(paths.size()>1){
                    needPicture.setVisibility(View.GONE);
                    if(!CommUtil.isEmpty(contentEt.getText().toString())){
                        // The node captured here is the one whose action was tapped, and its
                        // number and coordinates go into the upload.
                        patrolCreate(node,contentEt.getText().toString(),formatImageList(paths));
                    }else {
                        showToast(R.string.patrol_hint);
                    }
                }else{
                    needPicture.setVisibility(View.VISIBLE);
                }

            }
        });
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The width is set once the dialog is showing, to 85% of the display width, e.g. 1080 px
        // becomes 918 px.
        dialog.show();
        Window window = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.getWidth() * 0.85);
        window.setAttributes(p);

    }
    //开启相册相机
    private void startAlbum() {
        // Passes the current picks, without the placeholder, as origin so the picker preselects
        // them. count(5) caps the total, and the result returns to onActivityResult with request
        // code 1.
        List<String> tempStrings = new ArrayList<>();
        tempStrings.addAll(paths);
        tempStrings.remove(Const.ADDPIC);
        MultiImageSelector.create()
                .showCamera(true)
                .count(5)
                .multi()
                .origin((ArrayList<String>) tempStrings)
                .start(this, 1);
    }
    //获取图片选择结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker is closed without a result, so the current paths stay as
        // they are.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    // The picker returns the whole selection, preselected items included. The
                    // placeholder is added only below five, e.g. 3 picks become [p1, p2, p3,
                    // ADDPIC], while 5 picks get no add tile.
                    paths = data.getStringArrayListExtra("select_result");
                    if (paths.size() < 5) {
                        paths.add(Const.ADDPIC);
                    }
                    // The adapter is created only when the dialog opens, so it is null if no
                    // dialog has been shown yet.
                    if (addPicureAdapter != null) {
                        addPicureAdapter.setDataList(paths);
                    }
                    break;

            }
        }
    }
        //巡更提交
    private void patrolCreate(InspectNode node, String content, List<String> paths) {
        // The paths argument is already free of the placeholder. The longitude and latitude sent
        // are the node's own coordinates, not the phone's fix.
        Map<String, Object> params = new HashMap<>();
        params.put("icid", user.getIcid());
        params.put("tasknumber", inspect.getNumber());
        params.put("nodenumber", node.getNodeNumber());
        params.put("userid", user.getUserid());
        params.put("content", content);
        params.put("longitude",node.getLongitude());
        params.put("latitude",node.getLatitude());
        // A LinkedHashMap keeps the order of insertion, so filename[0], filename[1] and so on
        // follow the selection order.
        Map<String, File> fileParams = new LinkedHashMap<>();
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            fileParams.put("filename["+i+"]",new File(path));
        }

        requests.patrolCreate(params,fileParams,patrolCreateObserver);

    }
    //监听事件
    @OnClick({R.id.back})
    @Override
    public void onClick(View view) {
        // Only the back view is bound through @OnClick.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }
    //刷新
    @Override
    public void onRefresh() {
        // The refresh spinner is stopped in inspectObserver, on both success and failure.
        initData();
    }

    private void initData() {
        // The request is posted to the handler with a 500 ms delay, not sent at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findPatrolDetail();
            }
        }, 500);
    }
    //列表项点击事件
    private InspectInfoListAdapter.OnItemClickListener onItemClickListener = new InspectInfoListAdapter.OnItemClickListener() {
        // Also called by markerClick with the index stored in the marker. At most one node stays
        // shown: the tapped node's flag flips and every other flag is cleared. For example,
        // tapping the shown node 2 hides its window, while tapping node 0 shows node 0 and clears
        // node 2.
        @Override
        public void onItemClick(Integer position) {
            //判断是否为显示
            for (int i = 0; i < nodeList.size(); i++) {
                InspectNode inspectNode = nodeList.get(i);
                if (i == position) {
                    boolean show = !inspectNode.isShow();
                    inspectNode.setShow(show);
                    if (show) {
                        // Showing a node draws its info window and moves the map centre to it.
                        drawInfoWindow(inspectNode);
                        //设置地图中心点
                        setLocation(inspectNode);
                    } else {
                        hideInfoWindow();
                    }
                } else {
                    inspectNode.setShow(false);
                }
            }
            // Redraws the whole list, since several nodes' flags may have changed.
            inspectInfoListAdapter.notifyDataSetChanged();
        }
    };
    //判断是否在巡检点范围
    public Boolean checkDistance(InspectNode node) {
        // The limit is inclusive and in metres as given by DistanceUtil, e.g. 480 gives true and
        // 520 gives false with the node_outside toast.
        double minDistance = 500.0;
        Boolean inRange;
        // A null node gets the node_check toast and counts as out of range.
        if(node==null){
            showToast(R.string.node_check);
            inRange = false;
        }else{
            // Uses the last fix stored by locationListener, which stays 0.0 until a fix has
            // arrived.
            LatLng latLng = new LatLng(mLatitude,mLongitude);//手机定位的坐标
            LatLng point = new LatLng(node.getLatitude(), node.getLongitude());//地图上标注点的坐标
            //计算距离
            double distance = DistanceUtil.getDistance(latLng, point);
            if (distance <= minDistance) {
                inRange = true;
            } else {
                showToast(R.string.node_outside);
                inRange = false;
            }
        }

        return inRange;
    }


    //地图相关

    //设置地图中心点
    private void setLocation(InspectNode node) {
        // Centres on the node at zoom 16.5; the first location fix uses 18.0.
        LatLng latLng = new LatLng(node.getLatitude(), node.getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(16.5f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    //定位
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

        // A flag kept in this listener instance, so only the first fix after creation moves the
        // camera.
        private boolean isFirstLocation = true;

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Every fix updates the stored coordinates and the map's own-location dot; accuracy
            // comes from the fix radius, and direction is fixed at 0.
            mLatitude = bdLocation.getLatitude();
            mLongitude = bdLocation.getLongitude();
            locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(0)
                    .latitude(mLatitude)
                    .longitude(mLongitude)
                    .build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix centres the map on the phone, at zoom 18; later fixes move just
            // the dot.
            if (isFirstLocation) {
                isFirstLocation = false;
                LatLng ll = new LatLng(mLatitude,
                        mLongitude);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    };
    //地图结点绘制当前所有marker
    private void drawMarker(List<InspectNode> inspectNodeList) {
        // Collects one marker per node, plus the node points in list order for the connecting
        // line.
        List<OverlayOptions> overlayOptions = new ArrayList<>(); // marker 条件百度接口需要参数类型
        List<LatLng> points = new ArrayList<>();  //绘制线条所需要的类型

        for (int i = 0; i < inspectNodeList.size(); i++) {
            InspectNode node = inspectNodeList.get(i);
            //构建Marker图标
            LatLng point = new LatLng(node.getLatitude(), node.getLongitude());
            points.add(point);
            // Stores the list index in the marker, so markerClick can map a tapped marker back to
            // its node.
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(point)
                    .extraInfo(bundle);
            // Status 0 gets the unfinished icon; any other value gets the finished icon.
            if (node.getStatus() == 0) {
                //未完成
                markerOptions.icon(noFinishMarker);
            } else {
                //已完成
                markerOptions.icon(finishMarker);
            }
            overlayOptions.add(markerOptions);
        }
        //添加线
        OverlayOptions ooPolyline = new PolylineOptions().width(8)
                .color(0xAA0096FF).points(points);
        mBaiduMap.addOverlay(ooPolyline);
        mBaiduMap.addOverlays(overlayOptions);
    }
    //绘制当前点
    private void drawInfoWindow(InspectNode node) {
        // Removes any shown window first, so only one info window is on the map.
        hideInfoWindow();
        LatLng latLng = new LatLng(node.getLatitude(), node.getLongitude());
        View patrolInfo = View.inflate(activity, R.layout.patrol_node_pop, null);
        //节点名字
        TextView nodeNameTv = (TextView) patrolInfo.findViewById(R.id.node_name_tv);
        nodeNameTv.setText(node.getNodeName());
        // The -60 y offset moves the window away from the node's exact point so it does not sit on
        // the marker.
        infoWindow = new InfoWindow(patrolInfo, latLng, -60);
        mBaiduMap.showInfoWindow(infoWindow);
    }

    /**
     * Clears both the kept reference and the window shown on the map.
     */
    private void hideInfoWindow() {
        infoWindow = null;
        mBaiduMap.hideInfoWindow();
    }
    //地图Marker监听
    private BaiduMap.OnMarkerClickListener markerClick = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Only markers that carry the "position" extra are acted on; the tap is then handled
            // the same way as a list item tap.
            Bundle bundle = marker.getExtraInfo();
            if (bundle != null) {
                int position = bundle.getInt("position");
                onItemClickListener.onItemClick(position);
            }
            return false;
        }
    };
    //地图点击监听
    private BaiduMap.OnMapClickListener mapClick = new BaiduMap.OnMapClickListener() {
        @Override
        public boolean onMapPoiClick(MapPoi mapPoi) {
            // Tapping a map POI or empty map space hides the shown info window; the nodes' show
            // flags are left unchanged.
            hideInfoWindow();
            return false;
        }

        @Override
        public void onMapClick(LatLng latLng) {
            mBaiduMap.hideInfoWindow();
        }
    };
    //巡更结果回调
    private Observer<Boolean> patrolCreateObserver = new HttpObserver<Boolean>() {
        // The progress dialog lives in this observer, shown in onStart and dismissed on success or
        // failure.
        private WaitDialog waitDialog;

        @Override
        public void onStart() {
            //显示进度框
            waitDialog = new WaitDialog(PatrolInfoActivity.this);
            waitDialog.show();
        }

        @Override
        public void onSuccess(Boolean result) {
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
            // The submission dialog is closed only when the server returns true, while the success
            // toast and the detail reload run on every onSuccess.
            if (result) {
               dialog.dismiss();
            }
            //成功
            showToast(R.string.report_success);
            //刷新数据
            findPatrolDetail();

        }

        @Override
        public void onEnd() {
        }

        @Override
        public void onFail(Throwable e) {
            // On failure the submission dialog stays open with its text and pictures, so the user
            // can send again.
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
            showToast(R.string.report_faild);
        }
    };
    //巡更查询回调
    private Observer<Inspect> inspectObserver = new SimpleObserver<Inspect>() {

        @Override
        public void onSuccess(Inspect mInspect) {
            // Stops the pull-to-refresh spinner if it is running, then hands the result to the
            // handler instead of touching the views here.
            if (refreshList.isRefreshing()) {
                refreshList.setRefreshing(false);
            }
            //将查询结果发送到handler处理
            Message msg = handler.obtainMessage();
            msg.obj = mInspect;
            msg.sendToTarget();
        }

        @Override
        public void onFail(Throwable e) {
            // Shows the error's message as a toast and leaves the current lists unchanged.
            if (refreshList.isRefreshing()) {
                refreshList.setRefreshing(false);
            }
            showToast(e.getMessage());
        }
    };

    @Override
    public void onClick(Object o) {
        // Receives the node whose action was tapped in the node list; the dialog opens only when
        // checkDistance passes.
        InspectNode node = (InspectNode) o;
        if(checkDistance(node)){
            showPopWindow(node);
        }
    }
    //权限判断结果返回
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //判断是否获取到权限
        boolean location = Arrays.asList(permissions).contains(Manifest.permission.ACCESS_FINE_LOCATION);
        if (location && PermissionHelper.checkRequestResult(permissions,grantResults)) {
            LocationHelper.start();//开始定位
        } else if (location) {
            ToastUtil.show(context,R.string.location_permission);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    //判断定位权限并且开始定位
    private void startLocation(){
        // Called from every onResume; it starts updates at once when permission is held, and
        // otherwise asks at most once per instance.
        if(PermissionHelper.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)){
            LocationHelper.start();
        } else if (!locationAsked) {
            locationAsked = true;
            PermissionHelper.requestPermissions(this,Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    //将多选图片转换为ArrayList
    private ArrayList<String> formatImageList(List<String> paths){
        // Copies every entry except the placeholder into a new ArrayList, the type
        // putStringArrayListExtra needs, e.g. [a, b, ADDPIC] becomes [a, b].
        ArrayList<String> imageList = new ArrayList<>();
        for(String path : paths){
            if(!path.equals(Const.ADDPIC)){
                imageList.add(path);
            }
        }
        return imageList;
    }

    @Override
    protected void onPause() {
        // Location updates stop while the screen is paused; onResume restarts them through
        // startLocation.
        super.onPause();
        // 释放定位
        mapView.onPause();
        LocationHelper.stop();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 开启定位
        mapView.onResume();
        startLocation();
    }

    @Override
    protected void onDestroy() {
        // The own-location layer is turned off before the map view is destroyed.
        super.onDestroy();
        // 释放定位
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
    }
}
