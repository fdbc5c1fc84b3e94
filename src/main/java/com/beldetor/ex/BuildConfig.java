package com.beldetor.ex;

/**
 * 自动生成，不要改变它
 */
public final class BuildConfig {
    public final static boolean DEBUG = true;
}
