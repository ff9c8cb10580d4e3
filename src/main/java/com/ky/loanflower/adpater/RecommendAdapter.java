/*
 * Shows a list of ProductInfo items in a RecyclerView, one recommend_item row each, with the loan
 * image loaded by Glide with rounded corners and the loan name as text. The adapter keeps the list
 * object the caller passes in, and updateData empties and refills that same list before redrawing
 * every row. Each holder remembers its item and position when it is bound, and a tap on the row
 * hands both to the listener set through setOnItemClickLitener.
 */
package com.ky.loanflower.adpater;

import android.content.Context;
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
import com.ky.loanflower.model.ProductInfo;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 类描述：推荐产品适配器
 */

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater inflater;
    private List<ProductInfo> mData;
    private Context mContext;

    public RecommendAdapter(Context context, List<ProductInfo> mNewsInfo){
          mContext=context;
          // The list is kept by reference, so later changes the caller makes to it show up here; a
          // null list gives zero rows.
          mData=mNewsInfo;
          inflater = LayoutInflater.from(context);
      }

    public void setOnItemClickLitener(OnItemClickListener onItemClickLitener) {
        this.mOnItemClickListener = onItemClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        return new RecommendViewHolder(inflater.inflate(R.layout.recommend_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(mData==null){
            return;
        }
        if (holder instanceof RecommendViewHolder) {
            ProductInfo myData = mData.get(position);
            ((RecommendViewHolder) holder).bindItem(myData, position);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    /**
     *刷新数据
     * @param items
     */
    public void updateData( List<ProductInfo> items){
          // The list is refilled in place rather than replaced, so mData stays the object passed
          // to the constructor.
          mData.clear();
          mData.addAll(items);
          notifyDataSetChanged();

    }
    public class RecommendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int mPosition;
        private ProductInfo mNewsData;
        @BindView(R.id.loan_name_tv)
        TextView loanNameTv;
        @BindView(R.id.icon_terrace_img)
        ImageView iconTerraceImg;
        public RecommendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // setOnItemClickLitener must have been called before any row is tapped, because the
            // listener is used without a null check.
            mOnItemClickListener.onItemClick(v, mPosition, mNewsData);
        }

        public void bindItem(ProductInfo mData, int position) {
            mNewsData = mData;
            mPosition = position;
            // RoundedCornersTransformation gets radius 25 and margin 0, and CornerType.ALL rounds
            // all four corners of the loaded image.
            Glide.with( mContext).load(mNewsData.getLoanImage()).
                    apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(25,0,
                            RoundedCornersTransformation.CornerType.ALL))).into(iconTerraceImg);
            loanNameTv.setText(mNewsData.getLoanName());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ProductInfo data);
    }

}
