package com.ixvolix.bean

/**
 * A planned drama update in the "追更" list; isLike is true once the user liked the plan.
 */
data class DramaUpdatePlanListBean(
    var planId: String = "",
    var isLike: Boolean = false
)
