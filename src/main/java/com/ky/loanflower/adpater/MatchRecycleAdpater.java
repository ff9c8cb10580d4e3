/*
 * Shows matched products as rows. Each holder fills its views from one ProductInfo in the list
 * given to the constructor. A click starts LoanWebActivity with the product id, name, source and
 * tag. The source comes from the adapter-wide loanFrom field, which setLoanFrom may change at any
 * time.
 */
package com.ky.loanflower.adpater;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ky.loanflower.R;
import com.ky.loanflower.activity.LoanWebActivity;
import com.ky.loanflower.model.ProductInfo;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Matched product list. It uses the same row layout as the home list, but sends a settable source
 * and tag 1.
 */
public class MatchRecycleAdpater extends RecyclerView.Adapter<MatchRecycleAdpater.MyViewHider> {

    private ArrayList<ProductInfo> listData = null;
    private Activity context;
    /**
     * Defaults to 0, so without a call to setLoanFrom the extra sent is "0".
     */
    private int loanFrom=0;

    public MatchRecycleAdpater(Activity context, ArrayList<ProductInfo> listData) {
        this.context = context;
        this.listData = listData;
    }
    public void setLoanFrom(int loanFrom) {
        // No redraw is needed: the click listener reads this field at click time, so a change also
        // applies to rows already bound. For example, after setLoanFrom(3) any click sends "3".
        this.loanFrom = loanFrom;
    }
    @Override
    public MyViewHider onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_home_recycler, parent, false);
        return new MyViewHider(view);
    }

    @Override
    public void onBindViewHolder(MyViewHider holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        // Counted from the shared list each time, so the owner's changes appear once the adapter
        // is notified.
        return listData.size();
    }

    class MyViewHider extends RecyclerView.ViewHolder {
        View view = null;
        @BindView(R.id.image_product)
        ImageView image_product;
        @BindView(R.id.text_product_name)
        TextView text_product_name;
        @BindView(R.id.text_product_success)
        TextView text_product_success;
        @BindView(R.id.text_product_content)
        TextView text_product_content;
        @BindView(R.id.text_lending)
        TextView text_lending;
        @BindView(R.id.text_money)
        TextView text_money;
        @BindView(R.id.text_rate_money)
        TextView text_rate_money;


        public MyViewHider(View itemView) {
            super(itemView);
            view = itemView;
            // Sets the @BindView fields once per holder; bindData uses them on every rebind.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int position) {
            final ProductInfo productInfo = listData.get(position);
            // Rounded-corner transform with radius 8 and margin 0, applied to every corner.
            Glide.with(context).load(productInfo.getLoanImage())
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(image_product);
            text_product_name.setText(productInfo.getLoanName());
            // With a pass rate of 80 the text reads 成功率80%.
            text_product_success.setText("成功率" + productInfo.getPassRate() + "%");
            text_product_content.setText(productInfo.getIntroduce());
            text_money.setText(productInfo.getLoanLinesShow());
            text_rate_money.setText(productInfo.getLoanRate());
            text_lending.setText("最快" + productInfo.getLoanFastestLending() + "放款");

            // Replaced on each bind because holders are recycled; the captured productInfo makes
            // the click open the row's current product.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LoanWebActivity.class);
                    intent.putExtra("loanId", productInfo.getLoanId());
                    // Sent as a String to match the home list's "6" extra. tag 1 marks the match
                    // list.
                    intent.putExtra("loanFrom", ""+loanFrom);//来源标识
                    intent.putExtra("tag",1);
                    intent.putExtra("name_title",productInfo.getLoanName());
                    context.startActivity(intent);
                }
            });
        }
    }

}
