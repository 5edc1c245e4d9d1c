/*
 * Function object that constructs a new RequestUserModel with its constructor each time it is
 * invoked.
 */
package com.ixvolix.ui.user

import com.ixvolix.viewmodel.request.RequestUserModel

internal object VipBuyRequestUserModelProvider : () -> RequestUserModel {
    override fun invoke(): RequestUserModel {
        return RequestUserModel()
    }
}
