/*
 * Runs a compose-and-post screen that gathers text, up to six images read from the folder at
 * Common.moasicpath, tags held in temList, and a place name from a reverse-geocoded location fix.
 * Picking an image resolves a gallery result to a file path and hands it to MosaicActivity.
 * onResume rebuilds the tag strings and the image grid from that folder on every return to the
 * screen. The right header action turns the folder's files into named upload parts and posts them
 * with the text and tags in UploadAsync. onDestroy stops location updates and passes the folder
 * path to Tools.deleAll.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.adapter.GridMoasicAdapter;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Tools;
import com.dalmero.entity.ResultEntity;
import com.dalmero.entity.TagEntity;
import com.dalmero.entity.UploadEntity;
import com.dalmero.fragment.InvestmentCircleFragment;
import com.dalmero.http.UploadImage;
import com.dalmero.widget.MProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加内容  分享
 *
 */
public class AddShareActivity extends BaseActivity implements OnGetGeoCoderResultListener {

    private EditText ed_content;
    private ImageView img_add;
    private GridMoasicAdapter gridMoasicAdapter;
    private Context mContext;
    /**
     * One shared Gson instance parses each upload reply in UploadAsync.
     */
    private static Gson gson = new Gson();
    private RelativeLayout rl_location, rl_tag, rl_share, rl_contact;
    private TextView tv_location, tv_type;
    /**
     * Static list that is shared across instances of this class.
     */
    public static List<Bitmap> blist = new ArrayList<Bitmap>();
    /**
     * Public tag selection that onResume reads; it is emptied before the tag screen opens, so that
     * screen's choices replace the previous ones instead of adding to them.
     */
    public List<TagEntity.TagItemEntity> temList = new ArrayList<>();

    /**
     * Rebuilt on each post attempt in rightHandler and read on the background thread in
     * UploadAsync.
     */
    private List<UploadEntity> uplist = new ArrayList<>();

    GeoCoder mSearch = null;
    /**
     * Stays empty until a reverse-geocode result arrives, so the location row does nothing before
     * the first fix has been resolved.
     */
    private List<PoiInfo> poilist = new ArrayList<PoiInfo>();

    private final static int CAMERA_REQUEST_CODE = 1;//调用相机的请求码
    private final static int IMAGE_REQUEST_CODE = 0;//调用图库的请求码
    private final static int RESULT_REQUEST_CODE = 2;
    private GridView gridView;
    /**
     * Static handle to the screen most recently created, set in onCreate.
     */
    public static AddShareActivity instance;
    MapView mMapView;
    BitmapDescriptor mCurrentMarker;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    LocationClient mLocClient;
    /**
     * Guards the listener so only the first non-null fix starts a reverse geocode, even though
     * fixes keep arriving until onDestroy.
     */
    boolean isFirstLoc = true;// 是否首次定位
    public MyLocationListenner myListener = new MyLocationListenner();
    private MProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_share);
        super.onCreate(savedInstanceState);
        mContext = this;
        // Each creation overwrites this static handle with the new screen.
        instance = this;
        setTitle("发布");//设置标题
        setTvRiht("发布");
        setBgHead_rl(R.color.blue1);
        tv_location = (TextView) findViewById(R.id.tv_location);

        mSearch = GeoCoder.newInstance();
        // Geocoder results come back to this activity's onGetReverseGeoCodeResult.
        mSearch.setOnGetGeoCodeResultListener(this);
        mLocClient = new LocationClient(this); // 定位SDK
        mLocClient.registerLocationListener(myListener); // 注册定位监听
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 1000 ms, but only the first one is used.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();// 定位
        ed_content = (EditText) findViewById(R.id.ed_content);
        img_add = (ImageView) findViewById(R.id.img_add);
        gridView = (GridView) findViewById(R.id.gridView);
        img_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                File file = new File(Common.moasicpath);
                if (file.exists()) {
                    File[] files = file.listFiles();
                    // The limit counts every entry in the folder: with 5 files the picker opens
                    // and a sixth can be added, with 6 the toast shows and the picker stays
                    // closed.
                    if (files != null && files.length > 5) {
                        Toast.makeText(mContext, "一次最多只能上传6张图片", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intentFromGallery = new Intent();
                        intentFromGallery.setType("image/*"); // 设置文件类型
                        intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                    }
                } else {
                    // Creates the folder on first use, and the picker opens whether or not mkdirs
                    // succeeds.
                    file.mkdirs();
                    Intent intentFromGallery = new Intent();
                    intentFromGallery.setType("image/*"); // 设置文件类型
                    intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                }
            }
        });

        rl_location = (RelativeLayout) findViewById(R.id.rl_location);
        rl_location.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The place list is passed only when the reverse geocode has supplied a non-empty
                // list; otherwise the tap is ignored.
                if (poilist != null && poilist.size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LocationActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("poi", (ArrayList<? extends Parcelable>) poilist);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        rl_tag = (RelativeLayout) findViewById(R.id.rl_tag);
        rl_tag.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing before the tag screen opens means onResume sees only what that screen
                // puts back.
                temList.clear();
                Intent intent1 = new Intent(mContext, TagActivity.class);
                startActivity(intent1);
            }
        });
        tv_type = (TextView) findViewById(R.id.tv_type);
    }

    @Override
    protected void rightHandler() {
        super.rightHandler();
        // Posting needs at least one file in the image folder; a missing folder and an empty one
        // both end in the same toast.
        File file = new File(Common.moasicpath);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                uplist = new ArrayList<>();
                // Files keep listFiles order, which is not sorted. Index 0 to 5 get the part names
                // imageone to imagesix.
                for (int i = 0; i < files.length; i++) {
                    UploadEntity upE = new UploadEntity();
                    if (i == 0) {
                        upE.setName("imageone");
                        upE.setPath(files[i].getPath());
                    } else if (i == 1) {
                        upE.setName("imagetwo");
                        upE.setPath(files[i].getPath());
                    } else if (i == 2) {
                        upE.setName("imagethree");
                        upE.setPath(files[i].getPath());
                    } else if (i == 3) {
                        upE.setName("imagefour");
                        upE.setPath(files[i].getPath());
                    } else if (i == 4) {
                        upE.setName("imagefive");
                        upE.setPath(files[i].getPath());
                    } else if (i == 5) {
                        upE.setName("imagesix");
                        upE.setPath(files[i].getPath());
                    }
                    uplist.add(upE);
                }
            } else {
                // An existing but empty folder stops the post here, as does a missing folder
                // below.
                Toast.makeText(mContext, "请至少添加一张图片", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            Toast.makeText(mContext, "请至少添加一张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // The text is read here on the UI thread because the background task reads the content
        // field rather than the view.
        content = ed_content.getText().toString();
        // The three null arguments are ignored, since doInBackground reads fields instead.
        new UploadAsync().execute(null, null, null);
    }

    /**
     * Display names joined with commas, sent nowhere and only shown in tv_type.
     */
    private String str_typ = "";
    /**
     * Tag IDs joined with "|", sent as the tag parameter.
     */
    private String str_tag = "";

    @Override
    protected void onResume() {
        super.onResume();

        //标签
        str_typ = "";
        str_tag = "";

        if (temList != null && temList.size() > 0) {

            // For tags A/1, B/2, C/3 the loop gives "A," and "1|", then "B," and "2|", then the
            // last item with no separator, "C" and "3", producing "A,B,C" and "1|2|3". A single
            // tag gives "A" and "1".
            for (int i = 0; i < temList.size(); i++) {
                String str1 = "";
                String strtag1 = "";
                if (i < temList.size()) {
                    strtag1 = temList.get(i).getTAGID() + "|";
                    if (temList.size() == 1) {//只一个
                        str1 = temList.get(i).getTAGNAME();
                        strtag1 = temList.get(i).getTAGID();
                    } else if (temList.size() > 1 && i != temList.size() - 1) {
                        str1 = temList.get(i).getTAGNAME() + ",";
                    } else {
                        str1 = temList.get(i).getTAGNAME();
                        strtag1 = temList.get(i).getTAGID();
                    }
                }
                str_typ = str_typ + str1;
                str_tag = str_tag + strtag1;
            }
            Logger.e("TAG", "----onResume----->" + temList.get(0).getTAGNAME());
        }
        tv_type.setText(str_typ);
        // Shows the shared place text, which the reverse geocode fills and which other screens can
        // also change.
        tv_location.setText(Common.str_colcation);

        File file = new File(Common.moasicpath);
        // Paths are collected in listFiles order, so the grid shows the folder as it stands on
        // every return.
        List<String> slist = new ArrayList<String>();
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    slist.add(files[i].getPath());
                }
            }
        }
        gridMoasicAdapter = new GridMoasicAdapter(mContext, slist, 5);
        gridView.setAdapter(gridMoasicAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // Only a tap on the last cell opens the picker, under the same six-file limit as
                // img_add; taps on other cells do nothing here.
                if (i == (adapterView.getCount() - 1)) {
                    File file = new File(Common.moasicpath);
                    if (file.exists()) {
                        File[] files = file.listFiles();
                        if (files != null && files.length > 5) {
                            Toast.makeText(mContext, "一次最多只能上传6张图片", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intentFromGallery = new Intent();
                            intentFromGallery.setType("image/*"); // 设置文件类型
                            intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                        }
                    } else {
                        file.mkdirs();
                        Intent intentFromGallery = new Intent();
                        intentFromGallery.setType("image/*"); // 设置文件类型
                        intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                    }

                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.e("TAG", "--------------" + requestCode);
        // A cancelled pick does nothing, and any other request code falls through to super.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    // 获得图片的uri
                    Uri selectedImage = data.getData();
                    // The MediaStore DATA column holds the file path of the chosen image.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // 获得游标
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    if (cursor == null) {
                        break;
                    }
                    // Move to first row
                    if (!cursor.moveToFirst() || cursor.getColumnIndex(filePathColumn[0]) < 0) {
                        cursor.close();
                        break;
                    }
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    // 获取照片路径
                    String filePath = cursor.getString(columnIndex);
                    cursor.close();
                    Intent intent = new Intent(mContext, MosaicActivity.class);
                    // The path goes out as a plain string under the "uri" extra.
                    intent.putExtra("uri", filePath);
                    startActivity(intent);
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Only an error-free result changes state. It replaces poilist and sets the shared address
        // and city fields.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            poilist = result.getPoiList();

            Common.str_colcation = result.getAddress();
            Common.str_city = result.getAddressDetail().city;
            // The text view is updated through the handler rather than directly in this callback.
            handler.sendEmptyMessage(0);
        }

    }

    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there.
     * Messages other than 0 are ignored.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                tv_location.setText(Common.str_colcation);
            }
        }
    };

    String content;


    /**
     * Shows a progress dialog, sends the post off the UI thread, then reports the outcome back on
     * the UI thread.
     */
    class UploadAsync extends AsyncTask<Object, Object, Object> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb = new MProgressBar(mContext);
            pb.show();
        }

        @Override
        protected Object doInBackground(Object... objects) {
            // Stays empty unless the reply code is "00000"; an IOException or an unparsed reply
            // also leaves it empty.
            String iresult = "";
            Logger.e("TAG", "------str_tag---->" + str_tag);
            Map<String, String> params = new HashMap<String, String>();
            params.put("userid", Common.USERID);
            params.put("content", content);
            params.put("tag", str_tag);
            // The cityname field carries the full address text from Common.str_colcation, not
            // Common.str_city.
            params.put("cityname", Common.str_colcation);
            Map<String, File> files = new HashMap<String, File>();
            if (uplist != null && uplist.size() > 0) {
                for (int i = 0; i < uplist.size(); i++) {
                    // Map keys come from the part names set in rightHandler, so two entries with
                    // the same name would leave only the last file.
                    files.put(uplist.get(i).getName(), new File(uplist.get(i).getPath()));
                }
            }
            try {
                String str = UploadImage.post(Common.uploadUrl1, params, files);
                ResultEntity resultEntity = gson.fromJson(str, ResultEntity.class);
                // The success test compares the code itself, so a null entity or any other code is
                // treated as failure.
                if (resultEntity != null && "00000".equals(resultEntity.getRETCODE())) {
                    iresult = resultEntity.getRETCODE();
                }
                Logger.e("TAG", "-UploadAsync-upload--" + str);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return iresult;

        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Dismisses the dialog created in onPreExecute before either branch runs.
            pb.dismiss();
            // The screen finishes only for "00000"; otherwise a failure toast shows and the screen
            // stays. The refresh happens only when that fragment's instance is set.
            if ("00000".equals(result.toString())) {
                Toast.makeText(AddShareActivity.this.mContext, "发布成功", Toast.LENGTH_SHORT).show();
                if (InvestmentCircleFragment.instance != null) {
                    // Argument 3 is passed through unchanged to the list fragment.
                    InvestmentCircleFragment.instance.showCurrentContent(3);
                }
            } else {
                Toast.makeText(AddShareActivity.this.mContext, "发布失败", Toast.LENGTH_SHORT).show();
                return;
            }
            AddShareActivity.this.finish();
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Logger.e("TAG", "--------MyLocationListenner----");
            if (location == null) {
                return;
            }
            // The built location data is not used by the rest of this method.
            MyLocationData locData = new MyLocationData.Builder() // 设置定位数据
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            if (isFirstLoc) {
                isFirstLoc = false;
                // The first fix's coordinates become the only reverse-geocode request this screen
                // makes.
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());


                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
                Logger.e("TAG", "--------isFirstLoc--ll----" + ll.longitude);
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.e("TAG", "---addshare------onDestroy--->");
        // Stopping the location client and destroying the geocoder end the callbacks registered in
        // onCreate.
        mLocClient.unRegisterLocationListener(myListener);
        mLocClient.stop();
        mSearch.destroy();
        // The image folder path goes to Tools.deleAll last, after location and geocoding are shut
        // down.
        Tools.deleAll(Common.moasicpath);

    }
}
