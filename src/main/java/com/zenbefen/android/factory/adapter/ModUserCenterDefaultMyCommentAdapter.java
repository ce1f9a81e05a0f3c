/*
 * Shows the user's comments, one inflated row per bean, with the content, formatted time and
 * title. Each row's own listener opens that comment's link.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.bean.MyCommentBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.factory.views.smartrefresh.adapter.BaseSimpleSmartRecyclerAdapter;
import com.zenbefen.android.util.ConvertUtils;

/**
 * The user's comments: each row its text, its time and the title it was made on; a tap opens
 * that content.
 */
public class ModUserCenterDefaultMyCommentAdapter extends BaseSimpleSmartRecyclerAdapter<MyCommentBean, RVBaseViewHolder> {
    protected String sign;

    public ModUserCenterDefaultMyCommentAdapter(Context context, String sign) {
        super(context);
        this.sign = sign;
    }

    @Override
    public RVBaseViewHolder getViewHolder(View view) {
        return new RVBaseViewHolder(view);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new RVBaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.usercenter_mycomment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position, boolean isItem) {
        // Declared final so that the click listener below can capture it; each row's listener
        // keeps its own bean.
        final MyCommentBean bean = items.get(position);
        holder.setTextView(R.id.mycomment_content_tv, bean.getContent());
        // create_time arrives as text; ConvertUtils.toLong turns it into a number before
        // Util.getTimeHasNowYear formats it.
        holder.setTextView(R.id.mycomment_time_tv, Util.getTimeHasNowYear(ConvertUtils.toLong(bean.getCreate_time())));
        holder.setTextView(R.id.mycomment_title_tv, bean.getTitle());
        holder.itemView.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                // No outlink is passed, so the target is always the bean's link; an empty link
                // makes goTo return without starting anything.
                Go2Util.goTo(mContext, bean.getLink(), null, bean.getTitle(), null);
            }
        });
    }
}
