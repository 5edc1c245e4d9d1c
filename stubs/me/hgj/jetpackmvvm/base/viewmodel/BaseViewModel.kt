// Stand-in for the MVVM framework's view model base (framework not served by any registry):
// carries the loading-dialog signals that request(isShowDialog = true) raises.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

open class BaseViewModel : ViewModel() {

    /** Observed by the activity and fragment bases, which show or dismiss their loading dialog. */
    internal val loadingChange = UiLoadingChange()

    internal class UiLoadingChange {
        /** The message to show. */
        val showDialog = EventLiveData<String>()
        val dismissDialog = EventLiveData<Boolean>()
    }
}
