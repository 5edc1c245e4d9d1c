/*
 * Function object that returns a new CommentAdapter on every invocation.
 */
package com.ixvolix.ui.drama

import com.ixvolix.ui.adapter.CommentAdapter

/**
 * CommentAdapter 创建工厂
 */
internal object CommentAdapterFactory : () -> CommentAdapter {
    override fun invoke(): CommentAdapter = CommentAdapter()
}
