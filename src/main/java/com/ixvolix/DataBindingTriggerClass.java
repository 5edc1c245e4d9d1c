package com.ixvolix;

/**
 * 占位类
 */
public class DataBindingTriggerClass {
}
