package com.chad.library;

/** Generated-style mapper of a library module whose layouts the app does not use: it maps none. */
public class DataBinderMapperImpl extends com.calvafen.mvvmlazy.DataBinderMapperImpl {
}
