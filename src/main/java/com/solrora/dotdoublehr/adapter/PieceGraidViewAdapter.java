/*
 * Backs a grid of picked image paths. Each cell shows the image decoded by FileCache.getimage,
 * together with a delete button. The path "none" marks a placeholder cell that shows a fixed
 * drawable and no delete button. A tap on a delete button reports the cell's position through the
 * OnCancleLoad callback registered with setOnCancleLoadListener, and the caller does the removal
 * itself.
 */
package com.solrora.dotdoublehr.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.util.FileCache;
import com.solrora.dotdoublehr.util.StringUtil;

public class PieceGraidViewAdapter extends MyBaseAdapter{
    /**
     * Null until a listener is registered; delete taps are ignored while it is null.
     */
    private OnCancleLoad onCancleLoadListen;

    public PieceGraidViewAdapter(Context context) {
        super(context);
    }

 /**
  * Holds the two child views so a recycled cell skips findViewById.
  */
 private class ViewHolder{
     private ImageView iv_del;
     private ImageView iv_img;
 }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(null == convertView){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_piece_image,null);
            viewHolder.iv_del = (ImageView) convertView.findViewById(R.id.iv_del);
            viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each item in alObjects must be a String path or null.
        String path = (String) alObjects.get(position);

        // An empty path clears the image and hides the delete button, and a null bitmap clears the
        // image, so a recycled cell never shows its previous item's content.
        if(!StringUtil.isEmpty(path)){
            // An exact, case-sensitive match, so "None" is treated as a file path.
            if("none".equals(path)){
                viewHolder.iv_del.setVisibility(View.GONE);
                viewHolder.iv_img.setImageResource(R.drawable.dianjishangchuan);
            }else{
                viewHolder.iv_del.setVisibility(View.VISIBLE);
                Bitmap bitmap = FileCache.getimage(path);
                if(bitmap != null){
                    viewHolder.iv_img.setImageBitmap(bitmap);
                }else{
                    // Clears the cell when the file yields no bitmap, instead of keeping the
                    // recycled image.
                    viewHolder.iv_img.setImageDrawable(null);
                }
            }
        }else{
            viewHolder.iv_del.setVisibility(View.GONE);
            viewHolder.iv_img.setImageDrawable(null);
        }

        // A new listener is set on every bind, so a recycled cell reports its current position
        // rather than the one it was created for.
        viewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCancleLoadListen != null){
                    onCancleLoadListen.OnCancleloadClick(position);
                }
            }
        });

        // Exposes the position on the image view for listeners set outside this class.
        viewHolder.iv_img.setTag(position);

        return convertView;
    }

    public void setOnCancleLoadListener(OnCancleLoad onCancleLoadListen){
        this.onCancleLoadListen = onCancleLoadListen;
    }

    /**
     * Implemented by the owner of the path list; the position indexes alObjects.
     */
    public interface OnCancleLoad{
        void OnCancleloadClick(int position);
    }
}
