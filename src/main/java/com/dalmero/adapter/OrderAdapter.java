/*
 * Binds OrderListEntity.LISTSBean orders to order_item rows, showing service name, nickname,
 * PROMSG text, price, status message and an avatar drawn by a Fresco SimpleDraweeView. getView
 * recycles rows through HolderView and reads each value straight from the bean at that position;
 * rows have no click handlers.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.DraweeUtils;
import com.dalmero.entity.OrderListEntity;
import com.lidroid.xutils.BitmapUtils;

import java.io.InputStream;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
    private static Gson gson = new Gson();
    /**
     * Held by reference, so changes to the caller's list appear once the adapter is notified.
     */
    private List<OrderListEntity.LISTSBean> lists;

    private BitmapUtils bitmapUtils;

    private Context context;
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
        }
    };

    public OrderAdapter(Context context, List<OrderListEntity.LISTSBean> lists) {
        this.context = context;
        this.lists = lists;

        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        HolderView holderView = null;
        // Views are inflated and looked up only for new rows; recycled rows reuse the HolderView
        // kept in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_item, null);
            holderView = new HolderView();
            holderView.img_head1 = (SimpleDraweeView) convertView.findViewById(R.id.img_head1);
            holderView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holderView.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            holderView.tv_promsg = (TextView) convertView.findViewById(R.id.tv_promsg);
            holderView.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holderView.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }


        OrderListEntity.LISTSBean itemE = lists.get(position);
        holderView.tv_name.setText(itemE.getSERVNAME());
        holderView.tv_nickname.setText(itemE.getNICKNAME());
        holderView.tv_promsg.setText(itemE.getPROMSG());
        String sprice = itemE.getPRICE();
        // Only the exact string "0" counts as free and shows "免费"; anything else gets a "￥"
        // prefix, so "99" shows "￥99" and "0.00" shows "￥0.00".
        if ("0".equals(sprice)) {
            holderView.tv_price.setText("免费");
        } else {
            holderView.tv_price.setText("￥" + sprice);
        }
        String ico_url = itemE.getHEAD();
        // The HEAD string is parsed into a Uri and handed to DraweeUtils.showThumb along with the
        // SimpleDraweeView.
        Uri newURI = Uri.parse(ico_url);
        DraweeUtils.showThumb(newURI, holderView.img_head1);

        holderView.tv_type.setText(itemE.getSTATUSMSG());
        return convertView;
    }

    /**
     * Same decoding as NewsItemAdapter.readBitMap: RGB_565 at 2 bytes per pixel with no alpha,
     * read from a raw resource id.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }


    /**
     * An inner class, so getView can read its private fields directly.
     */
    class HolderView {
        private TextView tv_name, tv_nickname, tv_promsg, tv_price, tv_type;
        public ImageView img_head;
        public SimpleDraweeView img_head1;

    }
}
