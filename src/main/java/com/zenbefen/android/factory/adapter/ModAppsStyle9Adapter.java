/*
 * Fills a recycler list with module groups. Each row inflates a group layout, sets its title, then
 * fills a linear container with one view per module, each built through getViewHolder. Module
 * views are rebuilt on every bind rather than recycled. A tap on a module opens it through
 * Go2Util, which prefers the module's outlink over a link built from its module id.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.bean.LifeModuleBean;
import com.zenbefen.android.factory.bean.MXUDataBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.MXUAppUtils;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.factory.views.smartrefresh.adapter.BaseSimpleSmartRecyclerAdapter;
import com.zenbefen.android.util.SizeUtils;

/**
 * A row per group: its title, then each module's icon and name; a tap opens the module.
 */
public class ModAppsStyle9Adapter extends BaseSimpleSmartRecyclerAdapter<LifeModuleBean, RVBaseViewHolder> {

    public ModAppsStyle9Adapter(Context context) {
        super(context);
    }

    @Override
    public RVBaseViewHolder getViewHolder(View view) {
        return new RVBaseViewHolder(view);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new RVBaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.apps9_group_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position, boolean isItem) {
        LifeModuleBean group = items.get(position);
        holder.setTextView(R.id.apps9_group_title, group.getTitle());
        LinearLayout modules = (LinearLayout) holder.retrieveView(R.id.apps9_group_modules);
        // The container may still hold modules from the group this row showed before; clearing it
        // first keeps them from piling up on rebind.
        modules.removeAllViews();
        // Modules are added in list order, so the on-screen order follows the parsed list.
        for (final MXUDataBean module : group.getModules()) {
            RVBaseViewHolder moduleHolder = getViewHolder(LayoutInflater.from(mContext).inflate(R.layout.apps9_module_item, modules, false));
            moduleHolder.setTextView(R.id.apps9_module_name, module.getTitle());
            // The icon is requested at 40dp square; when indexpic is null, the url passed on is
            // null and the loading_400 placeholder is still given.
            MXUAppUtils.loadImage(mContext, module.getIndexpic(), (ImageView) moduleHolder.retrieveView(R.id.apps9_module_icon),
                    SizeUtils.dp2px(40), SizeUtils.dp2px(40), ImageLoaderUtil.loading_400);
            // OnClickEffectiveListener drops a second tap that comes within one second of the last
            // one.
            moduleHolder.itemView.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View v) {
                    Go2Util.goTo(mContext, Go2Util.join(module.getModule_id(), "", null), module.getOutlink(), module.getTitle(), null);
                }
            });
            modules.addView(moduleHolder.itemView);
        }
    }
}
