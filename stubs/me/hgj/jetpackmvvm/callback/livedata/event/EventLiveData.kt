// Stand-in for the MVVM framework's event LiveData (framework not served by any registry):
// a MutableLiveData whose observeIn* observers get only values set after they subscribed.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class EventLiveData<T> : MutableLiveData<T>() {

    /** Counts setValue calls (postValue ends in setValue on the main thread). */
    private var eventVersion = 0

    override fun setValue(value: T?) {
        eventVersion++
        super.setValue(value)
    }

    fun observeInActivity(activity: AppCompatActivity, observer: Observer<in T>) {
        observeEvents(activity, observer)
    }

    /** Bound to the fragment's view when it has one, so a recreated view does not observe twice. */
    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) {
        observeEvents(if (fragment.view != null) fragment.viewLifecycleOwner else fragment, observer)
    }

    private fun observeEvents(owner: LifecycleOwner, observer: Observer<in T>) {
        val since = eventVersion
        observe(owner, Observer<T> { value ->
            if (eventVersion > since) observer.onChanged(value)
        })
    }
}
