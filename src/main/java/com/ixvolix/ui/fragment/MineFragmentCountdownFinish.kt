/*
 * Runs when the free-time countdown ends: unless isUserCanale is set, it shows a zero expiry time
 * and reloads the user info.
 */
package com.ixvolix.ui.fragment


class MineFragmentCountdownFinish(private val mineFragment: MineFragment) : () -> Unit {
    override fun invoke() {
        // The free-duration observer sets this flag when it cancels an earlier countdown job.
        if (!mineFragment.isUserCanale) {
            if (mineFragment.mDatabind != null) {
                mineFragment.mDatabind.vipTime.text =
                    "到期时间：00:00"
            }
            mineFragment.userRequest.getUserInfo()
        }
    }
}
