/*
 * Reuses the default user-center comment adapter unchanged, passing the context and sign to it.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;

public class ModUserCenterStyle1MyCommentAdapter extends ModUserCenterDefaultMyCommentAdapter {


	public ModUserCenterStyle1MyCommentAdapter(Context context, String sign) {
		super(context, sign);
	}

}
