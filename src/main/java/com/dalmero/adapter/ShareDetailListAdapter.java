/*
 * Lists comments on a shared item in a ListView, recycling rows through a HolderView tag. Each row
 * shows the commenter's name, the comment text and an avatar. DraweeUtils.showThumb loads the
 * avatar from the USERIMAGE address into a SimpleDraweeView. The comment time is shown as a
 * relative age when recent and as an absolute time otherwise.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.DraweeUtils;
import com.dalmero.common.Tools;
import com.dalmero.entity.CommentListEntity;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class ShareDetailListAdapter extends BaseAdapter {

    private Context context;


    private List<CommentListEntity> commentListEntities;

    private static Gson gson = new Gson();

    private BitmapUtils bitmapUtils;

    public ShareDetailListAdapter(Context context, List<CommentListEntity> commentListEntities) {
        super();
        this.context = context;
        this.commentListEntities = commentListEntities;
        bitmapUtils = new BitmapUtils(context);
    }


    @Override
    public int getCount() {
        return commentListEntities.size();
    }


    @Override
    public Object getItem(int i) {
        return commentListEntities.get(i);
    }


    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        HolderView holderView = null;

        // On a row's first use, share_detial_item is inflated and its views are cached. Recycled
        // rows get the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.share_detial_item, null);
            holderView = new HolderView();
            holderView.img_head1=(ImageView)convertView.findViewById(R.id.img_head1);
            holderView.img_head=(SimpleDraweeView)convertView.findViewById(R.id.img_head);
            holderView.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
            holderView.tv_content=(TextView)convertView.findViewById(R.id.tv_content);
            holderView.tv_time=(TextView)convertView.findViewById(R.id.tv_time);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }


            holderView.tv_content.setText(commentListEntities.get(i).getCONTENT());


            // relative time for the last day (in minutes), absolute time after that
            String showTime=commentListEntities.get(i).getCOMMENTTIME();
            // Below 60 the value is shown as minutes. From 60 to 1439 it is shown as whole hours
            // by integer division, so 150 gives 150/60 = 2 and "2小时前". At 1440 and above,
            // Tools.getTimef's formatted time is shown.
            int dd=Tools.ddTime(showTime);
            if (dd<60)
            {
                holderView.tv_time.setText(dd+"分钟前");
            }else if (dd >=60 && dd<1440){
                holderView.tv_time.setText((dd/60)+"小时前");
            }else {
                holderView.tv_time.setText(Tools.getTimef(showTime));
            }


            String ico_url=commentListEntities.get(i).getUSERIMAGE();
            // Uri.parse does not check the address, and a null USERIMAGE makes it throw
            // NullPointerException.
            Uri newURI= Uri.parse(ico_url);
            DraweeUtils.showThumb(newURI,holderView.img_head);

            holderView.tv_name.setText(commentListEntities.get(i).getUSERNAME());


        return convertView;
    }


    /**
     * Holds the row's child views, so getView looks them up only once per inflated row.
     */
    class HolderView {
        private SimpleDraweeView img_head;
        public TextView tv_content, tv_name,tv_time;
        public ImageView img_iv;
        public  RelativeLayout rl;
        public ImageView img_head1;
    }

}
