/*
 * Function object that constructs a new RequestHomeModel with its constructor each time it is
 * invoked.
 */
package com.ixvolix.ui.user

import com.ixvolix.viewmodel.request.RequestHomeModel

internal object VipBuyRequestHomeModelProvider : () -> RequestHomeModel {
    override fun invoke(): RequestHomeModel {
        return RequestHomeModel()
    }
}
