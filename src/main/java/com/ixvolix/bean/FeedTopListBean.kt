package com.ixvolix.bean

/**
 * One row of the feeding ranking list; the code reads no field of it yet.
 */
class FeedTopListBean
