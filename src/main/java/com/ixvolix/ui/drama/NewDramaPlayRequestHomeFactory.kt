/*
 * Factory lambda that builds a new RequestHomeModel on each call.
 */
package com.ixvolix.ui.drama

import com.ixvolix.viewmodel.request.RequestHomeModel

internal object NewDramaPlayRequestHomeFactory : () -> RequestHomeModel {
    override fun invoke(): RequestHomeModel = RequestHomeModel()
}
