/*
 * Grid adapter for seven fixed filter categories, each a name and an icon at the same index of two
 * parallel arrays. flag controls how many cells show: 0 shows the first four, any other value
 * shows all seven, and setFlag redraws the grid.
 */
package com.ky.loanflower.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ky.loanflower.R;

public class MatchBaseAdpater extends BaseAdapter {

    private Context context;
    private String[] names = {"全部", "额度高", "利率低", "期限长", "通过率高", "放款快", "最新口子"};
    /**
     * Must keep the same length and order as names, since bindData reads both arrays at one
     * position.
     */
    private int[] images = {R.mipmap.all, R.mipmap.high_quota, R.mipmap.low_profit, R.mipmap.long_term, R.mipmap.high_pass_rate, R.mipmap.fast_money, R.mipmap.newest};
    private int flag = 0;

    public MatchBaseAdpater(Context context) {

        this.context = context;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // With flag 0, positions 0 to 3 are shown (全部 to 期限长); otherwise positions 0 to 6.
        return flag == 0 ? 4 : images.length;
    }

    @Override
    public Object getItem(int position) {
        // Items carry no data beyond their position, which also serves as the id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHider hider;
        // A recycled view already carries its holder in its tag, so the lookups in ViewHider run
        // only once per inflated view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_match, null);
            hider = new ViewHider(convertView);
            convertView.setTag(hider);
        } else {
            hider = (ViewHider) convertView.getTag();
        }

        hider.bindData(position);
        return convertView;
    }

    private class ViewHider {
        private View view;
        private ImageView imageType;
        private TextView textView_type;

        public ViewHider(View view) {
            imageType = view.findViewById(R.id.imageType);
            textView_type = view.findViewById(R.id.textView_type);
        }
        public void bindData(int position) {
            imageType.setImageResource(images[position]);
            textView_type.setText(names[position]);
        }
    }

}
