// Stand-in for the MVVM framework's Boolean observable field (framework not served by any registry).
package me.hgj.jetpackmvvm.callback.databind

import androidx.databinding.ObservableField

/** An ObservableField<Boolean> that starts as false. */
class BooleanObservableField : ObservableField<Boolean>(false)
