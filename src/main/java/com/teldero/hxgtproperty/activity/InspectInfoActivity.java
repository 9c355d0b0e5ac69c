/*
 * Shows one inspection task: its name, times, assigned users and patrol nodes, with the nodes
 * drawn on a map and listed below it. onCreate reads the task from the launching Intent and
 * requests its detail. The reply goes through the handler to handleMsg and updateList, which
 * refills both lists and redraws markers and the route. Location fixes update
 * mLatitude/mLongitude, and checkDistance uses them so that a node's report dialog opens only
 * within 500 m. Submitting the dialog uploads text and pictures through inspectCreate, then
 * reloads the detail so node states and marker colours refresh.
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
import me.nereo.multi_image_selector.MultiImageSelector;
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

public class InspectInfoActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.ClickListener {
    private static final String TAG = "InspectInfoActivity";

    @BindView(R.id.task_name_tv)
    TextView taskNameTv;
    @BindView(R.id.start_time_tv)
    TextView startTimTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.user_rv)
    RecyclerView userRv;
    @BindView(R.id.node_rv)
    NoScrollRecyclerView nodeRv;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.refresh_list)
    SwipeRefreshLayout refreshList;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.main_view)
    RelativeLayout mainView;

    /**
     * Loads the task detail. The spinner is stopped here, and the result is handed to the handler
     * as a Message so that handleMsg applies it. When the screen was opened with flag 1, the
     * result is marked as the user's own task before it reaches the adapter.
     */
    private Observer<Inspect> inspectObserver = new SimpleObserver<Inspect>() {
        @Override
        public void onSuccess(Inspect mInspect) {
            if (refreshList.isRefreshing()) {
                refreshList.setRefreshing(false);
            }
            if (flag == 1) {
                mInspect.setMyTask(true);
            }
            Message msg = handler.obtainMessage();
            msg.obj = mInspect;
            msg.sendToTarget();
        }

        @Override
        public void onFail(Throwable e) {
            if (refreshList.isRefreshing()) {
                refreshList.setRefreshing(false);
            }
            showToast(e.getMessage());
        }
    };

    /**
     * Tracks one report upload and shows a wait dialog from start to response. The report dialog
     * is closed only when the server answers true. The detail is then fetched again so the
     * reported node's status and marker colour update.
     */
    private Observer<Boolean> inspectCreateObserver = new HttpObserver<Boolean>() {
        private WaitDialog waitDialog;

        @Override
        public void onStart() {
            waitDialog = new WaitDialog(InspectInfoActivity.this);
            waitDialog.show();
        }

        @Override
        public void onSuccess(Boolean result) {
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
            if (result) {
                dialog.dismiss();
            }
            showToast(R.string.report_success);
            findInspectDetail();
        }

        @Override
        public void onFail(Throwable e) {
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
            showToast(e.getMessage());
        }

        @Override
        public void onEnd() {

        }
    };

    private User user;
    private Inspect inspect;
    private List<InspectUser> userList;
    private InspectUserListAdapter userListAdapter;
    private List<InspectNode> nodeList;
    private InspectInfoListAdapter inspectInfoListAdapter;
    /**
     * Intent extra "flag", 0 when absent; only the value 1 changes behaviour, by marking the
     * loaded task as the user's own.
     */
    private int flag;
    private BaiduMap mBaiduMap;
    private MyLocationData locData;
    /**
     * Last device position from the location listener. Until the first fix, both stay at their
     * default 0, so checkDistance measures from 0,0.
     */
    private double mLatitude, mLongitude;
    /**
     * Ensures the location permission is requested at most once for each activity instance,
     * however often onResume runs.
     */
    private boolean locationAsked;
    private BitmapDescriptor finishMarker;
    private BitmapDescriptor noFinishMarker;
    private InfoWindow infoWindow;
    private CustomDialog dialog;
    private AddPicureAdapter addPicureAdapter;
    /**
     * Picture list for the open report dialog. It holds selected file paths plus the Const.ADDPIC
     * placeholder tile while fewer than 5 pictures are chosen. The anonymous listeners read this
     * field, so reassigning it in onActivityResult is seen by them.
     */
    private List<String> paths;
    private List<String> minPaths;

    @Override
    protected void handleMsg(Message msg) {
        Inspect mInspect = (Inspect) msg.obj;
        updateList(mInspect);
    }

    /**
     * mBaiduMap is assigned before the null check because onDestroy uses it even when no task was
     * passed. Without an "inspect" extra, the views, map listeners and request are all skipped.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_info);
        ButterKnife.bind(this);
        handler = new MyHandler(this);
        user = UserUtil.getUser(this);
        inspect = (Inspect) getIntent().getSerializableExtra("inspect");
        flag = getIntent().getIntExtra("flag", 0);
        mBaiduMap = mapView.getMap();
        if (inspect != null) {
            initView();
            initBaiduMap();
            findInspectDetail();
        }
    }

    /**
     * Both adapters start on empty lists. updateList later hands them the server lists through
     * setDataList.
     */
    private void initView() {
        titleText.setText(R.string.inspect_info);
        taskNameTv.setText(inspect.getName());
        startTimTv.setText(inspect.getStartTime());
        endTimeTv.setText(inspect.getEndTime());

        userList = new ArrayList<>();
        userListAdapter = new InspectUserListAdapter(this, userList);
        userRv.setAdapter(userListAdapter);
        userRv.setItemAnimator(new DefaultItemAnimator());
        userRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        nodeList = new ArrayList<>();
        inspectInfoListAdapter = new InspectInfoListAdapter(this, nodeList);
        nodeRv.setAdapter(inspectInfoListAdapter);
        inspectInfoListAdapter.setOnItemClickListener(onItemClickListener);
        inspectInfoListAdapter.setClickListener(this);
        nodeRv.setItemAnimator(new DefaultItemAnimator());
        nodeRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        refreshList.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        refreshList.setOnRefreshListener(this);
    }

    /**
     * The two marker icons must exist before drawMarker runs. Location updates go to
     * locationListener, which begins receiving only after startLocation calls
     * LocationHelper.start.
     */
    private void initBaiduMap() {
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapClickListener(mapClick);
        mBaiduMap.setOnMarkerClickListener(markerClick);
        noFinishMarker = BitmapDescriptorFactory.fromResource(R.mipmap.orange);
        finishMarker = BitmapDescriptorFactory.fromResource(R.mipmap.green);
        LocationHelper.setLocationListener(locationListener);
    }

    /**
     * Only the task number is sent. The same call serves the first load, pull-to-refresh and the
     * reload after a report.
     */
    private void findInspectDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("tasknumber", inspect.getNumber());
        requests.findInspectDetail(params, inspectObserver);
    }

    /**
     * A null or empty list from the server leaves the matching list and map as they were. For a
     * non-empty node list, the map is cleared first, removing old markers, the route and any info
     * window. The first node is then marked shown, centred and labelled before every marker is
     * redrawn. The nodeList field is replaced so that the item and marker click handlers index
     * into the new list.
     */
    private void updateList(Inspect mIinspect) {
        if (mIinspect.getPDUserList() != null && mIinspect.getPDUserList().size() > 0) {
            userList = mIinspect.getPDUserList();
            userListAdapter.setDataList(userList);
        }

        if (mIinspect.getNodeList() != null && mIinspect.getNodeList().size() > 0) {
            nodeList = mIinspect.getNodeList();
            mBaiduMap.clear();
            InspectNode node = nodeList.get(0);
            node.setShow(true);
            setLocation(node);
            drawInfoWindow(node);
            drawMarker(nodeList);
            inspectInfoListAdapter.setDataList(nodeList);
            inspectInfoListAdapter.setMyTask(mIinspect.isMyTask());
        }
    }

    /**
     * Builds a fresh report dialog each time, resetting paths to just the placeholder. Tapping the
     * placeholder needs camera permission first and storage second, and each is requested
     * separately. After a grant the user taps again to open the picker. Tapping a real picture
     * opens the viewer at that index, with the placeholder stripped.
     */
    private void showPopWindow(InspectNode node) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity, R.layout.dialog_patrol_node);
        dialog = builder.create();
        View contentView = dialog.getContentView();
        Button reportBt = (Button) contentView.findViewById(R.id.report_bt);
        TextView taskNameTv = (TextView) contentView.findViewById(R.id.task_name_tv);
        taskNameTv.setText(inspect.getName());
        TextView nodeNameTv = (TextView) contentView.findViewById(R.id.node_name_tv);
        nodeNameTv.setText(node.getNodeName());

        final EditText contentEt = (EditText) contentView.findViewById(R.id.content_et);
        contentEt.setHint(R.string.inspect_hint);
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
                    Intent intent = new Intent(context, ImageActivity.class);
                    intent.putStringArrayListExtra("imageList", formatImageList(paths));
                    intent.putExtra("index", position);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });
        // Removing a picture always brings the placeholder back. Example: with 5 pictures and no
        // tile, removing one leaves 4 pictures plus the tile.
        addPicureAdapter.setClickListener(new RecyclerAdapter.ClickListener<String>() {
            @Override
            public void onClick(String path) {
                paths.remove(path);
                if (!paths.contains(Const.ADDPIC)) {
                    paths.add(Const.ADDPIC);
                }
                addPicureAdapter.setDataList(paths);
            }
        });

        final TextView needPicture = (TextView) contentView.findViewById(R.id.need_picture);
        ImageView imageClose = (ImageView) contentView.findViewById(R.id.image_close);
        // paths.size() > 1 means at least one real picture. The placeholder alone gives size 1,
        // and 5 pictures with no placeholder give size 5. Text must also be non-empty before
        // inspectCreate is called.
        reportBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (paths.size() > 1) {
                    needPicture.setVisibility(View.GONE);
                    if (!CommUtil.isEmpty(contentEt.getText().toString())) {
                        inspectCreate(node, contentEt.getText().toString(), formatImageList(paths));
                    } else {
                        showToast(R.string.inspect_hint);
                    }
                } else {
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
        dialog.show();
        // Sized after show() so the window attributes apply, at 85% of the display width. For
        // example, 1080 px gives 918 px.
        Window window = dialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (display.getWidth() * 0.85);
        window.setAttributes(params);
    }

    /**
     * Hands the current pictures, without the placeholder, to the picker as its pre-selection. The
     * limit is 5 and request code 1, which onActivityResult matches.
     */
    private void startAlbum() {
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

    /**
     * Only request code 1 with non-null data is handled. The selection replaces paths outright,
     * and the placeholder is appended while fewer than 5 are chosen. For example, 3 picks give 4
     * entries, while 5 picks give 5 and no way to add more.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 1:
                    paths = data.getStringArrayListExtra("select_result");
                    if (paths.size() < 5) {
                        paths.add(Const.ADDPIC);
                    }
                    if (addPicureAdapter != null) {
                        addPicureAdapter.setDataList(paths);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * The paths parameter has already been stripped of the placeholder by formatImageList. The
     * coordinates sent are the node's own, not the device's.
     */
    private void inspectCreate(InspectNode node, String content, List<String> paths) {
        Map<String, Object> params = new HashMap<>();
        params.put("icid", user.getIcid());
        params.put("tasknumber", inspect.getNumber());
        params.put("nodenumber", node.getNodeNumber());
        params.put("userid", user.getUserid());
        params.put("content", content);
        params.put("longitude", node.getLongitude());
        params.put("latitude", node.getLatitude());

        // LinkedHashMap keeps the upload parts in picture order, keyed filename[0], filename[1]
        // and so on.
        Map<String, File> fileParams = new LinkedHashMap<>();
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            fileParams.put("filename[" + i + "]", new File(path));
        }
        requests.inspectCreate(params, fileParams, inspectCreateObserver);
    }

    /**
     * Only the back button is bound, and it closes the screen.
     */
    @Override
    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * The reload is posted 500 ms later on the handler. The refresh spinner is turned off by
     * inspectObserver when the reply or failure arrives.
     */
    private void initData() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findInspectDetail();
            }
        }, 500);
    }

    /**
     * Measures from the last location fix to the node and allows up to 500 m. For example, 320 m
     * returns true, while 650 m shows a toast and returns false. A null node also shows a toast
     * and returns false.
     */
    public Boolean checkDistance(InspectNode node) {
        Boolean inRange;
        double minDistance = 500;
        if (node == null) {
            showToast(R.string.node_check);
            inRange = false;
        } else {
            LatLng latLng = new LatLng(mLatitude, mLongitude);
            double distance = DistanceUtil.getDistance(latLng, new LatLng(node.getLatitude(), node.getLongitude()));
            if (distance <= minDistance) {
                inRange = true;
            } else {
                showToast(R.string.node_outside);
                inRange = false;
            }
        }
        return inRange;
    }

    /**
     * Only a result that includes fine location is acted on here: granted starts location, and
     * refused shows a toast. Camera and storage results go straight to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean location = Arrays.asList(permissions).contains(Manifest.permission.ACCESS_FINE_LOCATION);
        if (location && PermissionHelper.checkRequestResult(permissions, grantResults)) {
            LocationHelper.start();
        } else if (location) {
            ToastUtil.show(context, R.string.location_permission);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called from onResume. When permission is already held, location starts. Otherwise it is
     * requested once, and onRequestPermissionsResult starts location after a grant.
     */
    private void startLocation() {
        if (PermissionHelper.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationHelper.start();
        } else if (!locationAsked) {
            locationAsked = true;
            PermissionHelper.requestPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Each fix updates the coordinates used by checkDistance and moves the own-location dot. Only
     * the first fix after the activity is created moves the camera to the user at zoom 18.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        private boolean isFirstLocation = true;

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            mLatitude = bdLocation.getLatitude();
            mLongitude = bdLocation.getLongitude();
            locData = new MyLocationData.Builder().accuracy(bdLocation.getRadius()).direction(0).latitude(mLatitude).
                    longitude(mLongitude).build();
            //设置定位数据
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLocation) {
                isFirstLocation = false;
                LatLng ll = new LatLng(mLatitude, mLongitude);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    };

    /**
     * Returns a new list without the placeholder. The viewer and the upload both receive only real
     * file paths.
     */
    private ArrayList<String> formatImageList(List<String> paths) {
        ArrayList<String> imageList = new ArrayList<>();
        for (String path : paths) {
            if (!path.equals(Const.ADDPIC)) {
                imageList.add(path);
            }
        }
        return imageList;
    }

    /**
     * The map view follows the activity lifecycle. Location is stopped while paused and restarted
     * through startLocation in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        LocationHelper.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        startLocation();
    }

    /**
     * Turns off the own-location layer, which was enabled in initBaiduMap, before destroying the
     * map view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
    }

    /**
     * Called by the node list adapter with the tapped InspectNode. The report dialog opens only
     * when checkDistance passes.
     */
    @Override
    public void onClick(Object item) {
        InspectNode node = (InspectNode) item;
        if (checkDistance(node)) {
            showPopWindow(node);
        }
    }

    /**
     * Centres on the node at zoom 16.5, closer than the city view but wider than the zoom 18 used
     * for the first location fix.
     */
    private void setLocation(InspectNode node) {
        LatLng latLng = new LatLng(node.getLatitude(), node.getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(16.5f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Each marker carries its list index in a Bundle under "position", which markerClick uses to
     * find the node again. Status 0 gets the orange icon, and any other value gets green. The
     * route line joins the nodes in list order and is added before the markers.
     */
    private void drawMarker(List<InspectNode> inspectNodeList) {
        List<OverlayOptions> overlayOptions = new ArrayList<>();
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < inspectNodeList.size(); i++) {
            InspectNode node = inspectNodeList.get(i);
            LatLng point = new LatLng(node.getLatitude(), node.getLongitude());
            points.add(point);
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            MarkerOptions markerOptions = new MarkerOptions().position(point).extraInfo(bundle);
            if (node.getStatus() == 0) {
                markerOptions.icon(noFinishMarker);
            } else {
                markerOptions.icon(finishMarker);
            }
            overlayOptions.add(markerOptions);
        }

        OverlayOptions ooPolyline = new PolylineOptions().width(8).color(0xAA0096FF).points(points);
        mBaiduMap.addOverlay(ooPolyline);
        mBaiduMap.addOverlays(overlayOptions);
    }

    /**
     * Clears any open window first so that at most one node label is on the map. It is placed at
     * the node with a vertical offset of -60.
     */
    private void drawInfoWindow(InspectNode node) {
        hideInfoWindow();
        LatLng latLng = new LatLng(node.getLatitude(), node.getLongitude());
        View patrolInfo = View.inflate(activity, R.layout.patrol_node_pop, null);
        TextView nodeNameTv = (TextView) patrolInfo.findViewById(R.id.node_name_tv);
        nodeNameTv.setText(node.getNodeName());
        infoWindow = new InfoWindow(patrolInfo, latLng, -60);
        mBaiduMap.showInfoWindow(infoWindow);
    }

    private void hideInfoWindow() {
        infoWindow = null;
        mBaiduMap.hideInfoWindow();
    }

    /**
     * Toggles the tapped node and clears the shown flag on every other node. Example: node 0 is
     * shown and node 2 is tapped, so 0 becomes false, 2 becomes true, and the label and camera
     * move to node 2. Tapping node 2 again hides the label.
     */
    private InspectInfoListAdapter.OnItemClickListener onItemClickListener = new InspectInfoListAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(Integer position) {
            for (int i = 0; i < nodeList.size(); i++) {
                InspectNode inspectNode = nodeList.get(i);
                if (i == position) {
                    boolean show = inspectNode.isShow() ? false : true;
                    inspectNode.setShow(show);
                    if (show) {
                        drawInfoWindow(inspectNode);
                        setLocation(inspectNode);
                    } else {
                        hideInfoWindow();
                    }
                } else {
                    inspectNode.setShow(false);
                }
            }
            inspectInfoListAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Scrolls the list to the marker's node and reuses the list click logic, so a marker tap
     * toggles exactly like a row tap. Returning false leaves the event to the map.
     */
    private BaiduMap.OnMarkerClickListener markerClick = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            Bundle bundle = marker.getExtraInfo();
            if (bundle != null) {
                int position = bundle.getInt("position");
                nodeRv.scrollToPosition(position);
                onItemClickListener.onItemClick(position);
            }
            return false;
        }
    };

    /**
     * A plain map tap hides the label but leaves the nodes' shown flags and the infoWindow field
     * unchanged. A POI tap goes through hideInfoWindow, which also clears the field.
     */
    private BaiduMap.OnMapClickListener mapClick = new BaiduMap.OnMapClickListener() {
        /**
         * 地图单击事件回调函数
         *
         * @param latLng 点击的地理坐标
         */
        public void onMapClick(LatLng latLng) {
            mBaiduMap.hideInfoWindow();
        }

        /**
         * 地图内 Poi 单击事件回调函数
         *
         * @param mapPoi 点击的 poi 信息
         */
        public boolean onMapPoiClick(MapPoi mapPoi) {
            hideInfoWindow();
            return false;
        }
    };
}
