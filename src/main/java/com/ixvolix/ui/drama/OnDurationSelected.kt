package com.ixvolix.ui.drama

private object OnDurationSelected : (Int) -> Unit {
    /**
     * The chosen duration is ignored here.
     */
    override fun invoke(duration: Int) {
    }
}
