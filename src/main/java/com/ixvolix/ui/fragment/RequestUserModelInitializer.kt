/*
 * Factory object that builds a new RequestUserModel on each invoke.
 */
package com.ixvolix.ui.fragment

import com.ixvolix.viewmodel.request.RequestUserModel

object RequestUserModelInitializer : () -> RequestUserModel {
    override fun invoke() = RequestUserModel();
}
