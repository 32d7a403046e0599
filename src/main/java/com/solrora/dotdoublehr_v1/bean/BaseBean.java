/*
 * Common Serializable parent whose Jackson annotation makes JSON reads ignore properties the bean
 * does not declare.
 */
package com.solrora.dotdoublehr_v1.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 封装的实体基类
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseBean implements Serializable{

    private static final long serialVersionUID = 1L;

}
