/*
 * Binds a list of share posts to list rows, filling each row with the author, level, joined tags,
 * content, a relative time, three counters, a Glide-loaded avatar and a nested image grid fed by
 * GridAdapter. Taps on a row open ShareDetailActivity, taps on a grid image open
 * SharePictureActivity with the whole image list and the tapped index, and the share area builds a
 * text and passes it to ShareTools2. The comfort and ta areas toggle their state in the row views
 * at once and write the new flag and count back into the shared ShareListEntity list, so that rows
 * redrawn after scrolling agree. Each toggle then sends a request through the one HttpRequest
 * owned by the adapter. The list is stored by reference, so every bind reads its current contents.
 */
package com.dalmero.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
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
import com.dalmero.entity.ImageListEntity;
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

/**
 * getCount, getItem and getView all index into the list given to the constructor, so a caller that
 * changes that list must call notifyDataSetChanged before the list view reads it again.
 */
public class ShareItemAdapter extends BaseAdapter {
    private Context context;
    private List<ShareListEntity> shareEntityList;
    private HttpRequest request;
    private BitmapUtils bitmapUtils;
    private Activity activity;
    /**
     * One static Gson is shared by all adapters and parses the responses in both request methods.
     */
    private static Gson gson = new Gson();

    /**
     * The activity is kept apart from the context because the share click looks up R.id.main in
     * it; ShareTools2 and HttpRequest are built once here and reused by every row.
     */
    public ShareItemAdapter(Context context, List<ShareListEntity> shareEntityList, Activity activity) {
        this.context = context;
        this.shareEntityList = shareEntityList;
        request = new HttpRequest();
        bitmapUtils = new BitmapUtils(context);

        this.activity = activity;
        shareTools=new ShareTools2(context,activity);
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
        // The id is just the position, so it does not stay with an item when the list is reordered
        // or changed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView,final ViewGroup parent) {
        // On a fresh row, findViewById runs once per view and the results are cached in a
        // HolderView stored as the row's tag; a recycled row reuses that holder and skips the
        // lookups.
        HolderView holderView = null;
        // Every listener below is set again on each bind and captures pos, so a recycled row's
        // clicks always act on the entity it currently shows.
        final int pos=position;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.share_item, null);
            holderView=new HolderView();
            holderView.ll_02=(RelativeLayout)convertView.findViewById(R.id.ll_02);
            holderView.ll_01=(RelativeLayout)convertView.findViewById(R.id.ll_01);
            holderView.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
            holderView.tv_lev=(TextView)convertView.findViewById(R.id.tv_lev);
            holderView.tv_content=(TextView)convertView.findViewById(R.id.tv_content);
            holderView.tv_tag=(TextView)convertView.findViewById(R.id.tv_tag);
            holderView.gridView=(GridView)convertView.findViewById(R.id.gridView);
            holderView.tv_time=(TextView)convertView.findViewById(R.id.tv_time);
            holderView.tv_comment=(TextView)convertView.findViewById(R.id.tv_comment);
            holderView.tv_comfort=(TextView)convertView.findViewById(R.id.tv_comfort);
            holderView.tv_ta=(TextView)convertView.findViewById(R.id.tv_ta);
            holderView.img_comfort=(ImageView)convertView.findViewById(R.id.img_comfort);
            holderView.img_ta=(ImageView)convertView.findViewById(R.id.img_ta);
            holderView.ll_03=(RelativeLayout)convertView.findViewById(R.id.ll_03);
            holderView.ll_04=(RelativeLayout)convertView.findViewById(R.id.ll_04);
            holderView.img_head=(ImageView)convertView.findViewById(R.id.img_head);
            holderView.img_head1=(Circle_ImageView)convertView.findViewById(R.id.img_head1);
            convertView.setTag(holderView);
        }else{
            holderView=(HolderView)convertView.getTag();
        }

        // The share text is built at click time, so it uses the entity's values and Common's ids
        // as they are when the tap happens.
        holderView.ll_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.e("TAG","----ShareItemAdapter-----------ll_01-->");
                String content="向你分享"+shareEntityList.get(pos).getUSERNAME()+"真实的持仓这里没有虚假，没有掩饰，只有最真实的投资战绩和投资心得。http://www.invest-share.example/app/positionShare.jsp?SHOWINVESTID="+shareEntityList.get(pos).getSHOWINVESTID()+
                        "&USERID="+ Common.USERID+"&APPID="+ Common.APPID+"&APPVERID="+ Common.APPVERID;

                shareTools.share(context,activity.findViewById(R.id.main),content);
            }
        });
        // Tag names are joined with a comma between them and none after the last, so ["A","B","C"]
        // gives "A,B,C" and ["A"] gives "A".
        List<ShareTagEntity> taglist=shareEntityList.get(position).getTAG();
        if(taglist!=null && taglist.size()>0){
            String strtag="";
            for (int i=0;i<taglist.size();i++){
                String strtag1="";
                if(taglist.size()==1){
                    strtag1=taglist.get(i).getTAGNAME();
                }else if(taglist.size()>1 && i!=(taglist.size()-1)){
                    strtag1=taglist.get(i).getTAGNAME()+",";
                }else{
                    strtag1=taglist.get(i).getTAGNAME();
                }
                strtag=strtag+strtag1;
            }
            holderView.tv_tag.setText(strtag);

        }else{
            // A null or empty tag list clears the text; without this a recycled row would keep the
            // previous post's tags.
            holderView.tv_tag.setText("");
        }
        holderView.tv_name.setText(shareEntityList.get(position).getUSERNAME());
        holderView.tv_lev.setText(shareEntityList.get(position).getUSERLEV());
        String str_content=shareEntityList.get(position).getCONTENT();
        holderView.tv_content.setText(str_content);

        String showTime=shareEntityList.get(position).getSHOWTIME();
        // dd is bucketed as minutes: 45 shows "45" plus the first suffix, 150 shows 150/60 = 2
        // (integer division) plus the second, and from 1440 (60*24) on the date from
        // Tools.getTimef is shown instead.
        int dd= Tools.ddTime(showTime);
        if(dd<60){
            holderView.tv_time.setText(dd+"分钟前");
        }else if(dd>=60 && dd<60*24){
            holderView.tv_time.setText(dd/60+"小时前");
        }else{
            holderView.tv_time.setText(Tools.getTimef(showTime));
        }
        String comment=shareEntityList.get(position).getCOMMENTNUMS();
        String comfort=shareEntityList.get(position).getANWEINUMS();
        String ta=shareEntityList.get(position).getZHANNUMS();

        // An empty or "0" count is shown as the action's label instead of a number; the toggle
        // handlers below rely on that label as the marker for a count of zero.
        if(!"".equals(comment) && !"0".equals(comment)){
            holderView.tv_comment.setText(comment);
        }else{
            holderView.tv_comment.setText("评论");
        }
        if(!"".equals(comfort) && !"0".equals(comfort)){
            holderView.tv_comfort.setText(comfort);
        }else{
            holderView.tv_comfort.setText("安慰");
        }
        if(!"".equals(ta) && !"0".equals(ta)){
            holderView.tv_ta.setText(ta);
        }else{
            holderView.tv_ta.setText("赞Ta");
        }
        String comfortflag=shareEntityList.get(position).getANWEIFLAG();
        String taflag=shareEntityList.get(position).getZHANFLAG();
        String flag=shareEntityList.get(position).getZHANFLAG();
        // Only the exact string "1" shows the active icon, and every branch sets an image so that
        // a recycled row never keeps the old post's icon.
        if("1".equals(comfortflag)){
            holderView.img_comfort.setImageResource(R.drawable.ico_comfort_item1);
        }else{
            holderView.img_comfort.setImageResource(R.drawable.ico_comfort_item);
        }
        if("1".equals(taflag)){
            holderView.img_ta.setImageResource(R.drawable.ico_ta_item1);
        }else{
            holderView.img_ta.setImageResource(R.drawable.ico_ta_item);
        }
        holderView.ll_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.e("TAG","----holderView.ll_02--------->");
                Intent intent=new Intent(context,ShareDetailActivity.class);
                intent.putExtra("flag",1);
                intent.putExtra("SHOWINVESTID",shareEntityList.get(pos).getSHOWINVESTID());
                context.startActivity(intent);
            }
        });

        // A final copy of the holder lets the click listeners below change this row's views.
        final HolderView holder=holderView;
        holderView.ll_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read back from the TextView, not from the entity. With the flag "1"
                // and the text "3", a tap sets the plain icon and "2", and from "1" it goes back
                // to the label. Unset with the label shown, it becomes "1". Text that is neither
                // the label nor an integer makes Integer.parseInt throw NumberFormatException.
                String id=shareEntityList.get(pos).getSHOWINVESTID();
                String comfortflag=shareEntityList.get(pos).getANWEIFLAG();
                String s1= holder.tv_comfort.getText().toString();
                if("1".equals(comfortflag)){
                    holder.img_comfort.setImageResource(R.drawable.ico_comfort_item);
                    // The flag, and below the count, are written back to the entity so that a
                    // later rebind, after scrolling, shows the new state.
                    shareEntityList.get(pos).setANWEIFLAG("");
                    if(!"安慰".equals(s1)){
                        int ia=Integer.parseInt(s1);
                        ia=ia-1;
                        if(ia==0){
                            holder.tv_comfort.setText("安慰");
                        }else{
                            holder.tv_comfort.setText(ia+"");
                        }

                    }
                }else{
                    holder.img_comfort.setImageResource(R.drawable.ico_comfort_item1);
                    shareEntityList.get(pos).setANWEIFLAG("1");
                    if("安慰".equals(s1)){
                        holder.tv_comfort.setText("1");
                    }else{
                        int ia=Integer.parseInt(s1);
                        ia=ia+1;
                        holder.tv_comfort.setText(ia+"");
                    }

                }
                // The label is turned back into "0" so that the stored count uses the form getView
                // checks when it binds the row again.
                String s4=holder.tv_comfort.getText().toString();
                shareEntityList.get(pos).setANWEINUMS("安慰".equals(s4)?"0":s4);
                // The request is sent after the local change; neither its success nor its failure
                // reverts the icon or the count.
                initData(id);
            }
        });
        holderView.ll_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This mirrors the comfort toggle, with "赞Ta" as the zero label, ZHANFLAG as the
                // state and ZHANNUMS as the count.
                String taflag=shareEntityList.get(pos).getZHANFLAG();
                // As in the comfort handler, an active flag of "1" counts down, with 1 going back
                // to the label, and any other flag counts up from the label as zero.
                String s2=holder.tv_ta.getText().toString();
                if("1".equals(taflag)){
                    holder.img_ta.setImageResource(R.drawable.ico_ta_item);
                    shareEntityList.get(pos).setZHANFLAG("");
                    if(!"赞Ta".equals(s2)){
                        int ia=Integer.parseInt(s2);
                        ia=ia-1;
                        if(ia==0){
                            holder.tv_ta.setText("赞Ta");
                        }else{
                            holder.tv_ta.setText(ia+"");
                        }
                    }
                }else{
                    holder.img_ta.setImageResource(R.drawable.ico_ta_item1);
                    shareEntityList.get(pos).setZHANFLAG("1");
                    if("赞Ta".equals(s2)){
                        holder.tv_ta.setText("1");
                    }else{
                        int ia=Integer.parseInt(s2);
                        ia=ia+1;
                        holder.tv_ta.setText(ia+"");
                    }
                }
                // The shown count goes back into ZHANNUMS, with the label stored as "0".
                String s3=holder.tv_ta.getText().toString();
                shareEntityList.get(pos).setZHANNUMS("赞Ta".equals(s3)?"0":s3);
                String id=shareEntityList.get(pos).getSHOWINVESTID();
                initData1(id);
            }
        });
        // If the avatar URL fails to load, Glide shows the launcher icon from the bqmm_lib
        // resources.
        String ico_url=shareEntityList.get(position).getUSERIMAGE();
        Glide.with(context).load(ico_url).error(com.example.bqmm_lib.R.drawable.ic_launcher).into(holderView.img_head1);
        // A new GridAdapter is built on each bind from this post's image list, so a recycled row's
        // grid shows only the current post's images.
        GridAdapter gridAdapter=new GridAdapter(context,shareEntityList.get(position).getIMAGELIST());
        holderView.gridView.setAdapter(gridAdapter);
        holderView.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                Logger.e("TAG", "-----holderView.gridView--url--->" + ((ImageListEntity) shareEntityList.get(position).getIMAGELIST().get(i)).getSIMPLEURL());
                Intent intent=new Intent(context,SharePictureActivity.class);
                // The cast to Serializable succeeds only if the list object implements it;
                // otherwise a ClassCastException is thrown at tap time. "poi" is the index of the
                // tapped image in that list.
                intent.putExtra("imageListEntities", (Serializable) shareEntityList.get(pos).getIMAGELIST());
                intent.putExtra("poi",i);
                context.startActivity(intent);

            }
        });

        return convertView;
    }
    /**
     * Sends the comfort toggle for the given share id and Common.USERID, with the parameters built
     * by Params_common.setComfort. On success the reply is parsed into a ResultEntity and its
     * RETCODE is compared with "00000", but neither branch changes any state.
     */
    private void initData(String id) {
        final MProgressBar pb = new MProgressBar(context);
        RequestParams params = Params_common.setComfort(context, Common.USERID, id);
        request.request_https(context, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                Logger.e("TAG", "----ShareFragment---setComfort--------json-->" + json);
                ResultEntity result=gson.fromJson(json,ResultEntity.class);
                if ("00000".equals(result.getRETCODE())) {

                } else {

                }
            }
            @Override
            public void onFailure(int code, String errorMsg) {
                pb.dismiss();
                // Both button callbacks are empty, so the dialog only informs and leaves the
                // toggled row as it is.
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

    //---setTa
    private void initData1(String id) {
        // Works like initData, but the parameters come from Params_common.setTa, so it reports the
        // ta toggle for the same share id and user.
        final MProgressBar pb = new MProgressBar(context);
        RequestParams params = Params_common.setTa(context, Common.USERID, id);
        request.request_https(context, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                Logger.e("TAG", "----ShareFragment---setTa--------json-->" + json);
                ResultEntity result=gson.fromJson(json,ResultEntity.class);
                if ("00000".equals(result.getRETCODE())) {

                } else {

                }
            }
            @Override
            public void onFailure(int code, String errorMsg) {
                pb.dismiss();
                // As in initData, the failure dialog's buttons do nothing.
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
     * Decodes a raw resource with RGB_565, which uses 2 bytes per pixel instead of the 4 that
     * ARGB_8888 takes, at the cost of any alpha channel.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream( is,null,opt);
    }
    /**
     * Set in the constructor and used by the share click in getView.
     */
    ShareTools2 shareTools;
    /**
     * Holds one row's view references so that getView finds each view only once per inflated row;
     * rl and img_head are declared, but getView sets img_head and not rl.
     */
    class HolderView{
        public RelativeLayout rl;
        public ImageView img_head;
        public Circle_ImageView img_head1;
        public TextView tv_name;
        public TextView tv_lev;
        public TextView tv_tag;
        public TextView tv_content;
        public TextView tv_time;
        public TextView tv_comment;
        public TextView tv_comfort;
        public TextView tv_ta;
        public ImageView img_comfort;
        public ImageView img_ta;
        public GridView gridView;
        public RelativeLayout ll_01;
        public RelativeLayout ll_02;
        public RelativeLayout ll_03;
        public RelativeLayout ll_04;
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
        };
    };

}
