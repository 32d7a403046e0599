package com.solrora.dotdoublehr_v1.entity;

/**
 * 调用者只读取返回结果的公共部分（success、states、msg）
 */
public class ShareListEntity extends BaseEntity {
}
