/*
 * Binds a list of ShareListEntity posts to news_item rows, showing author, level, content, tags, a
 * relative time, comment and like counts, an avatar and an image grid. getView reuses rows through
 * HolderView and sets every click handler again on each bind, so each closure reads the row's
 * current position. Tapping a row's like area first flips ZHANFLAG and ZHANNUMS in the shared
 * entity list and in the visible views, then initData1 sends the toggle through HttpRequest. The
 * other taps share the post through ShareTools2 or open ShareDetailActivity or
 * SharePictureActivity.
 */
package com.dalmero.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.activity.ShareDetailActivity;
import com.dalmero.activity.SharePictureActivity;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.common.ShareTools2;
import com.dalmero.common.Tools;
import com.dalmero.entity.ResultEntity;
import com.dalmero.entity.ShareListEntity;
import com.dalmero.entity.ShareTagEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.Circle_ImageView;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;

import java.io.InputStream;
import java.io.Serializable;
import java.util.List;

public class NewsItemAdapter extends BaseAdapter {
    /**
     * One Gson instance is shared by all adapters of this class and is used to parse request
     * replies into ResultEntity.
     */
    private static Gson gson = new Gson();
    /**
     * The caller's list, held by reference: getCount and getView read it directly, and the like
     * handler writes ZHANFLAG and ZHANNUMS back into its entities, so a recycled row rebinds with
     * the toggled state.
     */
    private List<ShareListEntity> shareEntityList;
    private HttpRequest request;
    private BitmapUtils bitmapUtils;
    /**
     * Kept apart from context because the share handler looks up R.id.main in this activity's
     * layout as its anchor view.
     */
    private Activity activity;
    ShareTools2 shareTools;
    private Context context;
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
        }
    };

    /**
     * Creates one HttpRequest, BitmapUtils and ShareTools2 for the adapter's lifetime; the context
     * is used to inflate rows, start activities and load images.
     */
    public NewsItemAdapter(Context context, List<ShareListEntity> shareEntityList, Activity activity) {
        this.context = context;
        this.shareEntityList = shareEntityList;
        this.request = new HttpRequest();
        bitmapUtils = new BitmapUtils(context);
        this.activity = activity;
        shareTools = new ShareTools2(context, activity);
    }

    @Override
    public int getCount() {
        return shareEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return shareEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each call reads the entity at position again and again rather than caching it, so changes
     * made to the list between binds show up on the next bind.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int pos = position;
        HolderView holderView = null;
        // A null convertView means a fresh row: inflate it, look up its views once and keep them
        // in the tag; otherwise the HolderView from an earlier inflation is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.news_item, null);
            holderView = new HolderView();
            holderView.ll_02 = (RelativeLayout) convertView.findViewById(R.id.ll_02);
            holderView.ll_01 = (RelativeLayout) convertView.findViewById(R.id.ll_01);
            holderView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holderView.tv_lev = (TextView) convertView.findViewById(R.id.tv_lev);
            holderView.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holderView.tv_doucument = (TextView) convertView.findViewById(R.id.tv_doucument);
            holderView.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
            holderView.gridView = (GridView) convertView.findViewById(R.id.gridView);
            holderView.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holderView.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
            holderView.tv_ta = (TextView) convertView.findViewById(R.id.tv_ta);
            holderView.img_ta = (ImageView) convertView.findViewById(R.id.img_ta);
            holderView.ll_04 = (RelativeLayout) convertView.findViewById(R.id.ll_04);
            holderView.img_head = (ImageView) convertView.findViewById(R.id.img_head);
            holderView.img_head1 = (Circle_ImageView) convertView.findViewById(R.id.img_head1);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        // Listeners are set on every bind because a recycled row would otherwise keep a closure
        // over the position it was first built for.
        holderView.ll_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.e("TAG", "----ShareItemAdapter-----------ll_01-->");
                // The share text is the author's name in a fixed sentence, followed by a link
                // whose query carries this post's SHOWINVESTID plus Common.USERID, APPID and
                // APPVERID.
                String content = "向你分享" + shareEntityList.get(pos).getUSERNAME() + "真实的持仓这里没有虚假，没有掩饰，只有最真实的投资战绩和投资心得。" + "http://www.share-host.example/Ligo/positionShare.jsp?SHOWINVESTID=" + shareEntityList.get(pos).getSHOWINVESTID() + "&USERID=" + Common.USERID+"&APPID="+Common.APPID+"&APPVERID="+Common.APPVERID;
                shareTools.share(context, activity.findViewById(R.id.main), content);
            }
        });

        // Tag names are joined with commas and no trailing comma: [A] gives "A", [A, B, C] gives
        // "A,B,C". When the list is null or empty, tv_tag is cleared.
        List<ShareTagEntity> taglist = shareEntityList.get(position).getTAG();
        if (taglist != null && taglist.size() > 0) {
            String strtag = "", strtag2 = "";
            for (int i = 0; i < taglist.size(); i++) {
                if (taglist.size() == 1) {
                    strtag = taglist.get(i).getTAGNAME();
                } else if (taglist.size() > 1 && i != taglist.size() - 1) {
                    strtag = taglist.get(i).getTAGNAME() + ",";
                } else {
                    strtag = taglist.get(i).getTAGNAME();
                }
                strtag2 = strtag2 + strtag;
            }
            holderView.tv_tag.setText(strtag2);
        } else {
            holderView.tv_tag.setText("");
        }
        holderView.tv_name.setText(shareEntityList.get(position).getUSERNAME());
        holderView.tv_lev.setText(shareEntityList.get(position).getUSERLEV());
        String str_content = shareEntityList.get(position).getCONTENT();
        holderView.tv_content.setText(str_content);

        String showTime = shareEntityList.get(position).getSHOWTIME();
        // The ddTime result is shown in minute and hour units: under 60 gives "N分钟前", 60 through
        // 1439 gives whole hours by integer division (135 gives "2小时前"), and 1440 or more, a full
        // day, falls back to Tools.getTimef on the raw SHOWTIME.
        int dd = Tools.ddTime(showTime);
        if (dd < 60) {
            holderView.tv_time.setText(dd + "分钟前");
        } else if (dd >= 60 && dd < 1440) {
            holderView.tv_time.setText(dd / 60 + "小时前");
        } else {
            holderView.tv_time.setText(Tools.getTimef(showTime));
        }
        String comment = shareEntityList.get(position).getCOMMENTNUMS();
        String anwei = shareEntityList.get(position).getANWEINUMS();
        String ta = shareEntityList.get(position).getZHANNUMS();

        // An empty or "0" count shows the placeholder label instead of a number, so "0" gives "评论"
        // and "12" gives "12"; the like count below follows the same rule with "赞Ta".
        if (!"".equals(comment) && !"0".equals(comment)) {
            holderView.tv_comment.setText(comment);
        } else {
            holderView.tv_comment.setText("评论");
        }
        if (!"".equals(ta) && !"0".equals(ta)) {
            holderView.tv_ta.setText(ta);
        } else {
            holderView.tv_ta.setText("赞Ta");
        }

        final String anweiflag = shareEntityList.get(position).getANWEIFLAG();
        final String taflag = shareEntityList.get(position).getZHANFLAG();
        String zhanflag = shareEntityList.get(position).getZHANFLAG();
        // Only ZHANFLAG "1" means the post is liked; any other value, null included, shows the
        // unliked icon.
        if ("1".equals(taflag)) {
            holderView.img_ta.setImageResource(R.drawable.ico_ta_item1);

        } else {
            holderView.img_ta.setImageResource(R.drawable.ico_ta_item);

        }
        // Opens the detail screen for this post, passing flag 1 and its SHOWINVESTID as extras.
        holderView.ll_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Logger.e("TAG", "----holderView.ll_02--------->");
                Intent intent = new Intent(context, ShareDetailActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("SHOWINVESTID", shareEntityList.get(pos).getSHOWINVESTID());
                context.startActivity(intent);
            }
        });
        // holderView is assigned in two branches, so a final copy is needed for the anonymous
        // listener below to capture it.
        final HolderView view1 = holderView;
        // Like toggle. The new state is decided by the entity's ZHANFLAG, not by the icon, and the
        // count is parsed from tv_ta's text, so that text must always be either a number or "赞Ta"
        // or Integer.parseInt throws.
        holderView.ll_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String taflag1 = shareEntityList.get(pos).getZHANFLAG();
                String s2 = view1.tv_ta.getText().toString();
                // Unliking: with "3" shown the text becomes "2"; with "1" shown the count drops to
                // 0, so the label goes back to "赞Ta" while ZHANNUMS stores "0", which getView also
                // shows as "赞Ta".
                if ("1".equals(taflag1)) {
                    view1.img_ta.setImageResource(R.drawable.ico_ta_item);
                    shareEntityList.get(pos).setZHANFLAG("");
                    if (!"赞Ta".equals(s2)) {
                        int ia = Integer.parseInt(s2);
                        ia = --ia;
                        if (ia == 0) {
                            view1.tv_ta.setText("赞Ta");
                        } else {
                            view1.tv_ta.setText(ia + "");
                        }
                        shareEntityList.get(pos).setZHANNUMS(ia + "");
                    }

                } else {
                    // Liking: the placeholder becomes "1", otherwise the shown count goes up by
                    // one, for example "4" becomes "5"; the view and ZHANNUMS are both updated.
                    view1.img_ta.setImageResource(R.drawable.ico_ta_item1);
                    shareEntityList.get(pos).setZHANFLAG("1");
                    if ("赞Ta".equals(s2)) {
                        view1.tv_ta.setText("1");
                        shareEntityList.get(pos).setZHANNUMS("1");

                    } else {
                        int ia = Integer.parseInt(s2);
                        ia = ++ia;
                        view1.tv_ta.setText(ia + "");
                        shareEntityList.get(pos).setZHANNUMS(ia + "");
                    }
                }
                String id = shareEntityList.get(pos).getSHOWINVESTID();

                // The request is sent after the local state has changed, whichever way the toggle
                // went; initData1's callbacks do not touch the row.
                initData1(id);
            }
        });
        String ico_url = shareEntityList.get(position).getUSERIMAGE();
        // Glide loads the avatar URL into img_head1 and shows the library's launcher icon if
        // loading fails.
        Glide.with(context).load(ico_url).error(com.example.bqmm_lib.R.drawable.ic_launcher).into(holderView.img_head1);
        // A new GridAdapter is built on each bind from this post's IMAGELIST, so a recycled row
        // never shows an earlier post's images.
        GridAdapter gridAdapter = new GridAdapter(context, shareEntityList.get(position).getIMAGELIST());
        holderView.gridView.setAdapter(gridAdapter);
        // Opens the picture viewer with the post's whole image list and the tapped index under
        // "poi".
        holderView.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                Logger.e("TAG", "-----holderView.gridView--url--->" + shareEntityList.get(position).getIMAGELIST().get(i).getSIMPLEURL());
                Intent intent = new Intent(context, SharePictureActivity.class);
                // The cast needs the entity's list object to be Serializable at runtime, otherwise
                // a ClassCastException is thrown here.
                intent.putExtra("imageListEntities", (Serializable) shareEntityList.get(pos).getIMAGELIST());
                intent.putExtra("poi", i);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Sends a request built by Params_common.setComfort with Common.USERID and the given post id;
     * on success the reply is parsed into ResultEntity and its RETCODE compared with "00000".
     */
    private void initData(String id) {
        final MProgressBar pb = new MProgressBar(context);
        RequestParams params = Params_common.setComfort(context, Common.USERID, id);
        request.request_https(context, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                Logger.e("TAG", "----ShareFragment---setComfort--------json-->" + json);
                ResultEntity retCodeEntity = gson.fromJson(json, ResultEntity.class);
                String retCode = retCodeEntity.getRETCODE();
                if ("00000".equals(retCode)) {

                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // On failure the progress bar is dismissed and a type 1 Prompt_dialog reports that
                // the network is weak.
                pb.dismiss();
                Prompt_dialog dialog = new Prompt_dialog(1, context, "网络不给力哦", "", "") {
                    @Override
                    public void btn_other() {

                    }

                    @Override
                    public void btn_ok() {


                    }
                };

                dialog.show();
            }
        });
    }

    /**
     * Same request flow as initData, but built with Params_common.setTa to report the like toggle
     * for the post id; it is called from the like handler in getView.
     */
    private void initData1(String id) {
        final MProgressBar pb = new MProgressBar(context);
        RequestParams params = Params_common.setTa(context, Common.USERID, id);
        request.request_https(context, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                Logger.e("TAG", "----ShareFragment---setTa--------json-->" + json);
                ResultEntity retCodeEntity = gson.fromJson(json, ResultEntity.class);
                String retCode = retCodeEntity.getRETCODE();
                if ("00000".equals(retCode)) {
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                pb.dismiss();
                Prompt_dialog dialog = new Prompt_dialog(1, context, "网络不给力哦", "", "") {
                    @Override
                    public void btn_other() {

                    }

                    @Override
                    public void btn_ok() {


                    }
                };

                dialog.show();
            }
        });
    }

    /**
     * Decodes a raw resource into a Bitmap with RGB_565, which stores 2 bytes per pixel instead of
     * ARGB_8888's 4 and drops alpha; inPurgeable and inInputShareable let the decoder purge pixel
     * memory and share the input data.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        // decodeStream returns null when the resource cannot be decoded.
        return BitmapFactory.decodeStream(is, null, opt);
    }


    /**
     * Per-row cache of view references: ll_01 starts the share, ll_02 opens the detail screen and
     * ll_04 toggles the like.
     */
    class HolderView {
        public RelativeLayout ll_01, ll_02, rl, ll_04;
        public TextView tv_name, tv_lev, tv_content, tv_doucument, tv_tag, tv_time, tv_comment, tv_ta;
        public GridView gridView;
        public ImageView img_head, img_ta;
        public Circle_ImageView img_head1;
    }
}
