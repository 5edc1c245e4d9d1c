/*
 * After a comment is deleted, shows a toast and removes the adapter row at the activity's current
 * commentPosition, ignoring the Boolean value.
 */
package com.ixvolix.ui.drama

import com.ixvolix.utils.ToastUtil

class CommentDeleteObserver(private val activity: DramaDetailActivity) : (Boolean) -> Unit{
    override fun invoke(bean: Boolean) {
        ToastUtil.customToast("删除成功")
        activity.commentListAdapter.removeAt(activity.commentPosition)
    }
}
