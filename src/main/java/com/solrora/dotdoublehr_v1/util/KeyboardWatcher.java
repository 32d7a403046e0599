package com.solrora.dotdoublehr_v1.util;

/**
 * 软键盘显示/隐藏的监听。WorkOverTimeOneFragment只声明了该类型的字段，没有创建和使用。
 */
public class KeyboardWatcher {
}
