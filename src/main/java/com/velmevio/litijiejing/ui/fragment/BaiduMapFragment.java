/*
 * Shows a satellite map with the device position, heading and zoom, type and location controls,
 * and opens the panorama and address-search screens. A one-shot LocationClient is built in
 * initViews and started on resume, by the location button or after permission is granted. Each fix
 * goes through handleLocation, which updates the shared MyApplication.poi, moves the map and
 * starts a background panorama lookup. That lookup's result returns as a PanoramaEvent over
 * EventBus on the main thread and shows or hides the panorama entry. While the fragment is
 * resumed, the orientation sensor feeds the heading into the location marker.
 */
package com.velmevio.litijiejing.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.superpanorama.net.net.AppExecutors;
import com.superpanorama.net.net.CacheUtils;
import com.superpanorama.net.net.constants.FeatureEnum;
import com.superpanorama.net.net.util.PublicUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velmevio.litijiejing.MyApplication;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.sensor.OrientationSensor;
import com.velmevio.litijiejing.dialog.ConfirmDialog;
import com.velmevio.litijiejing.databinding.FragmentBaiduMapBinding;
import com.velmevio.litijiejing.event.BaseMessageEvent;
import com.velmevio.litijiejing.event.PanoramaEvent;
import com.velmevio.litijiejing.ui.activity.PoiPanoramaActivity;
import com.velmevio.litijiejing.ui.activity.SearchAddressActivity;
import com.velmevio.litijiejing.utils.AppInfoUtils;
import com.yingyongduoduo.ad.config.AdUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : 百度地图展示
 * </pre>
 */
public class BaiduMapFragment extends BaseFragment<FragmentBaiduMapBinding> implements View.OnClickListener, BaiduMap.OnMapLoadedCallback, OrientationSensor.OrientationListener {

    private LocationClient locationClient;
    private BaiduMap baiduMap;
    private PanoramaRequest panoramaRequest;

    /**
     * Together with firstFix, this gates handleLocation. After the first fix, a new fix moves the
     * map only if the location button has set this flag again, and handleLocation clears it after
     * each fix it applies.
     */
    private boolean followLocation=true;
    private boolean firstFix = true;
    /**
     * Latest sensor heading, truncated to whole degrees by onOrientationChanged. It stays -1 until
     * the sensor reports and is used as the marker direction for each new fix.
     */
    private float orientation = -1;
    private String panoramaUrlPrefix="https://cdn.panorama.example/static/mapvr/";


    /**
     * Created once by initMapManager, which onCreate calls before super.onCreate.
     */
    private  BMapManager mapManager = null;
    BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus status) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus status, int reason) {

        }

        @Override
        public void onMapStatusChange(MapStatus status) {

        }

        // Runs when a pan or zoom settles. Above zoom 18, if the map VR feature needs payment and
        // is not unlocked, it animates back to zoom 15 and shows the pay dialog. A
        // NumberFormatException from the check is swallowed, and the zoom then stays where it is.
        @Override
        public void onMapStatusChangeFinish(MapStatus status) {
            if (status.zoom>18){
                try {
                    if (CacheUtils.isNeedPay()&&!CacheUtils.canUse(FeatureEnum.MAP_VR)){
                        // 未付费
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(15));
                        showPayDialog();
                    }
                } catch (NumberFormatException e) {

                }
            }

        }
    };

    private OrientationSensor orientationSensor;


    /**
     * 加载全景数据 并传输数据
     *
     * @param longitude 经度
     * @param latitude 纬度
     */
    private void loadPanorama(final double longitude, final double latitude) {
        // The panorama query blocks on the network, so it runs on the network executor. Its result
        // reaches panoramaEvent on the main thread through EventBus. Any exception, including one
        // from a null result, is only printed, and the panorama entry keeps its previous
        // visibility.
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                try {
                    BaiduPanoData info = panoramaRequest.getPanoramaInfoByLatLon(longitude, latitude);
                    BaseMessageEvent baseMessageEvent = new PanoramaEvent();
                    // success tells whether a street panorama exists at the fix, and result
                    // carries that panorama's id.
                    baseMessageEvent.success = info.hasStreetPano();
                    baseMessageEvent.result = info.getPid();
                    // 发布全景查询结果
                    EventBus.getDefault().post(baseMessageEvent);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private void handleLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        // After the first fix, later fixes are dropped unless the location button has set
        // followLocation.
        if (!firstFix&&!followLocation){
            return  ;
        }
        // Zero or Double.MIN_VALUE in either coordinate marks a failed fix. Such a fix is dropped
        // before any shared state changes.
        if (location.getLatitude()==0||location.getLongitude()==0||
                location.getLatitude()==Double.MIN_VALUE||location.getLongitude()==Double.MIN_VALUE){
            return;
        }
        // MyApplication.poi is the shared current location. The search list measures distances
        // from it, and the panorama button opens it when it is valid.
        MyApplication.poi.setLongitude(location.getLongitude());
        MyApplication.poi.setLatitude(location.getLatitude());
        MyApplication.poi.setName("我的位置");
        MyApplication.poi.setCity(location.getCity());
        MyApplication.poi.setAddress(location.getAddrStr());

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(location.getLatitude(), location.getLongitude()));
        // Only the first fix sets zoom 10. Later fixes re-center the map but keep the user's zoom
        // level.
        if (firstFix){// 第一次定位
            builder.zoom(10);
            firstFix=false;
        }
        // 设定定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .direction(orientation)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .accuracy(location.getRadius()).build();
        baiduMap.setMyLocationData(locData);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        // Cleared so that each tap of the location button re-centers only once. The panorama check
        // then runs for this fix's position.
        followLocation=false;
        loadPanorama(location.getLongitude(), location.getLatitude());
    }


    @Override
    protected void initViews() {
        // Runs from onViewCreated and so before onResume; baiduMap and orientationSensor are set
        // here because onResume and onPause use both. initLocation at the end only builds the
        // client, and starting it is left to onResume or the buttons.
        panoramaRequest = PanoramaRequest.getInstance(requireActivity());
        ((TextView) binding.searchLayout.findViewById(R.id.et_search)).
                setText("输入关键词搜索地址");
        orientationSensor = new OrientationSensor(context);
        orientationSensor.setOnOrientationListener(this);
        binding.location.setOnClickListener(this);
        binding.zoomIn.setOnClickListener(this);
        binding.panorama.setOnClickListener(this);
        binding.changeType.setOnClickListener(this);
        binding.zoomOut.setOnClickListener(this);

        binding.openSearchAddressPage.setOnClickListener(this);
        // 隐藏自带的缩放控制器的按钮
        binding.mapView.showZoomControls(false);
        baiduMap = binding.mapView.getMap();
        // Satellite is the starting type; the change_type button cycles onward from here.
        baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
        baiduMap.setOnMapLoadedCallback(this);
        binding.adLayout.setVisibility(AdUtils.isAdEnabled()?View.VISIBLE:View.INVISIBLE);
        if(!TextUtils.isEmpty(AppInfoUtils.getDisplayText())){
            binding.tvAppName.setText(AppInfoUtils.getDisplayText());
        }
        MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        MyLocationConfiguration config = new MyLocationConfiguration(locationMode, true, BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location), Integer.MIN_VALUE, Integer.MIN_VALUE);
        baiduMap.setMyLocationConfiguration(config);
        initLocation();


    }


    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_baidu_map;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }


    /**
     * 判断是否获取定位权限
     *
     * @return 是否已授予定位权限
     */
    public boolean hasLocationPermission() {
        // Only the coarse permission is checked, and granting it counts as having location access
        // here.
        int res = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        if (res  == PackageManager.PERMISSION_GRANTED) {
            return true;

        }
        return false;
    }

    public  void  initLocation() {
        // Builds the client once, and later calls return early. onDestroyView nulls it, so a new
        // view builds a fresh client.
        if (locationClient!=null){
            return;
        }
        try {
            locationClient= new LocationClient(requireContext().getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式为高精度
            option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，bd09ll：百度经纬度坐标
            option.setOpenGps(true);//可选，设置是否使用gps
            option.setScanSpan(3600 * 1000);//可选，设置发起定位请求的间隔，单位ms
            // 可选，配合setScanSpan(int)取值大于0使用，只定位一次
            option.setOnceLocation(true);

            option.setIsNeedAltitude(true);
            option.setIsNeedAddress(true);//可选，设置是否需要地址信息
            option.setIsNeedLocationDescribe(true);
            option.setLocationNotify(true);
            option.setNeedDeviceDirect(true);
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    if (bdLocation == null) {
                        return;
                    }
                    handleLocation(bdLocation);
                }
            });
            locationClient.setLocOption(option);
        } catch (Exception e) {
            // A setup failure is rethrown unchecked instead of leaving a half-configured client
            // behind.
            throw new RuntimeException(e);
        }
    }
    public void initMapManager(Context applicationContext) {
        if (mapManager==null) {
            mapManager = new BMapManager(applicationContext);
        }
        // init runs on every call, even when the manager already exists. A false result only shows
        // a toast.
        boolean ret = mapManager.init(state -> {
        });
        if (!ret) {
            Toast.makeText(requireActivity(), "BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * zoom going up
     */
    public void zoomIn() {
        // Zooms in only while below the map's maximum level, so taps at the limit do nothing;
        // zoomOut mirrors this at the minimum.
        if (baiduMap.getMaxZoomLevel() > baiduMap.getMapStatus().zoom) {

            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());

        }
    }

    /**
     * zoom going down
     */
    public void zoomOut() {
        if (baiduMap.getMinZoomLevel() < baiduMap.getMapStatus().zoom) {

            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }

    /**
     * 设置地图的显示模型
     *
     * @param mapType 地图类型
     */
    public void setMapType(int mapType) {
        baiduMap.setMapType(mapType);

    }

    private static final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Set after the first denial. On a later denial, if the system no longer offers a rationale
     * for coarse location, the app settings page opens instead of a prompt that would not appear.
     */
    private boolean permissionRequested = false;
    public void requestLocationPermission(String message) {
        showPermissionDialog(
                "权限申请",
                message,
                "去授权",
                "暂不",
                new ConfirmDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        // RxPermissions emits a single Boolean that is true only if every
                        // requested permission was granted. The subscription goes into
                        // addDisposable, so onDestroy disposes it.
                        RxPermissions rxPermissions = new RxPermissions(BaiduMapFragment.this);
                        Disposable d = rxPermissions
                                .request(locationPermissions)
                                .subscribe(granted -> onPermissionResult(granted));
                        addDisposable(d);
                    }
                    private void onPermissionResult(Boolean granted) {
                        if (granted) {
                            // Starts the one-shot client, and its fix arrives in handleLocation.
                            locationClient.start();
                        } else {
                            if (
                                    permissionRequested &&
                                            !ActivityCompat.shouldShowRequestPermissionRationale(
                                                    requireActivity(),
                                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                            )
                            ) {
                                openAppSettings(context);
                            }
                            // 记录已请求过权限
                            permissionRequested = true;
                        }
                    }

                    @Override
                    public void onCancel() { }
                });
    }
    /**
     * 打开应用设置页
     *
     * @param activity 上下文
     */
    public void openAppSettings(Context activity) {
        Intent intent = new Intent();
        intent.setAction(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI with this app's name selects its details page. FLAG_ACTIVITY_NEW_TASK is
        // set because the Context passed in may not be an activity.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // If no activity handles the settings intent, only a toast is shown.
            Toast.makeText(activity,"请前往系统设置页开启存储权限！",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 初始化地图管理器
        initMapManager(getActivity().getApplicationContext());
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        binding.mapView.onDestroy();
        // Stopping and nulling the client lets initLocation build a new one for the next view.
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onMapLoaded() {
        // Hides the map view's second child when it is an ImageView or ZoomControls, on top of
        // showZoomControls(false) in initViews.
        View child = binding.mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public void onPause() {
        binding.mapView.onPause();
        // onPause stops location updates, the location layer and the sensor. onResume restarts the
        // same three and starts the client only if it is not already running.
        if (locationClient!=null  && locationClient.isStarted()) {
            locationClient.stop();
        }
        baiduMap.setMyLocationEnabled(false);
        orientationSensor.stop();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For request code 101, the client starts when PublicUtil reports the permissions granted.
        // Other codes get the default handling.
        if (requestCode == 101) {
            if (PublicUtil.isGranted(getActivity(),permissions)){
                locationClient.start();
            }
        }else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void onResume() {
        binding.mapView.onResume();
        if (locationClient!=null && !locationClient.isStarted()) {
            locationClient.start();
        }
        baiduMap.setMyLocationEnabled(true);
        orientationSensor.start();
        super.onResume();

        CacheUtils.getConfig("mapvr_image_url_prefix",panoramaUrlPrefix);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }
    private void showPayDialog() {
        showLoadingDialog();
    }

    /**
     * 全景事件回调
     *
     * @param event 全景查询结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void panoramaEvent(PanoramaEvent event) {
        // Shows the panorama entry only when the latest lookup found a street panorama.
        binding.panoramaLayout.setVisibility(event.success ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onOrientationChanged(float degree) {
        // The heading is stored for the next fix, and the marker is also rebuilt at once from the
        // current location data, so heading changes don't wait for a new fix. Before the first fix
        // getLocationData is null, so only the stored heading changes.
        orientation= (int) degree;
        if (baiduMap!=null&&baiduMap.getLocationData()!= null) {
            MyLocationData data = new MyLocationData.Builder()
                    .direction(degree)
                    .latitude(baiduMap.getLocationData().latitude)
                    .longitude( baiduMap.getLocationData().longitude)
                    .accuracy(baiduMap.getLocationData().accuracy)
                    .build();
            baiduMap.setMyLocationData(data);
        }


    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zoom_in:
                zoomIn();
                break;
            case R.id.zoom_out:
                zoomOut();
                break;
            case R.id.location:
                // Set before the permission check, so the first fix after permission is granted
                // also re-centers the map.
                followLocation = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 若没有定位权限
                    if (!hasLocationPermission()) {
                        requestLocationPermission("定位权限：用于获取当前位置显示在地图中");
                        return;
                    }
                }
                // 切回自己的位置
                locationClient.start();
                if(MyApplication.poi.getLatitude()!=0.0d){
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(new LatLng(MyApplication.poi.getLatitude(),MyApplication.poi.getLongitude()));
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
                break;

            case R.id.panorama:

                // With a valid stored location, the panorama opens there. Otherwise the map view's
                // centre pixel is projected to coordinates: a view at screen (0, 200) sized
                // 1080x1600 uses point (540, 1000).
                if (MyApplication.poi.isValid()){
                    PoiPanoramaActivity.start(requireActivity(),MyApplication.poi.getLatitude(),MyApplication.poi.getLongitude(),MyApplication.poi.getName());
                }else {
                    int[] location = new int[2];
                    binding.mapView.getLocationOnScreen(location);
                    Point point = new Point(location[0] + binding.mapView.getWidth() / 2, location[1] + binding.mapView.getHeight() / 2);
                    LatLng ll = binding.mapView.getMap().getProjection().fromScreenLocation(point);
                    Log.i("location", ll.toString());
                    PoiPanoramaActivity.start(requireActivity(),ll.latitude,ll.longitude,"");
                }


                break;
            case R.id.change_type:
                // Steps the map type down by one and wraps to satellite at zero or below. With the
                // SDK's constants, satellite (2) becomes normal (1), and normal gives 0, which
                // wraps back to satellite.
                int type = baiduMap.getMapType() - 1;
                setMapType(type > 0 ? type : BaiduMap.MAP_TYPE_SATELLITE);
                break;
            case R.id.open_search_address_page:
                // 若没有定位权限
                if (!hasLocationPermission()) {
                    requestLocationPermission("定位权限：用于获取当前位置，计算搜索结果列表中地址与当前位置的距离");
                    return;
                }
                context.startActivity(new Intent(context, SearchAddressActivity.class));
                break;

        }
    }

}
