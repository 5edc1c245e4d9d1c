// Stand-in for the MVVM framework's application base (framework not served by any registry):
// publishes the application as appContext and keeps an app-wide ViewModelStore.
package me.hgj.jetpackmvvm.base

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/** The running application; set in BaseApp.onCreate, before any screen or request runs. */
lateinit var appContext: Application
    private set

open class BaseApp : Application() {

    private val appViewModelStore = ViewModelStore()

    private val viewModelProvider by lazy {
        ViewModelProvider(appViewModelStore, ViewModelProvider.NewInstanceFactory())
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this
    }

    /** View models from here live as long as the application and are shared by every screen. */
    fun getAppViewModelProvider(): ViewModelProvider = viewModelProvider
}
