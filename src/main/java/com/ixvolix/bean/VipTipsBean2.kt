package com.ixvolix.bean

/**
 * Membership benefit details (getMemberEquity); the code reads no field of it yet.
 */
class VipTipsBean2
