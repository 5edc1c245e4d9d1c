package com.ixvolix.bean

/**
 * An inline reply shown under a comment on the old play screen; it carries no field that the
 * code reads.
 */
class ReplyUserBean
