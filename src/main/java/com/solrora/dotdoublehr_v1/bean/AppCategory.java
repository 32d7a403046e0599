/*
 * Describes one option category by a string id, a Long id and a name.
 */
package com.solrora.dotdoublehr_v1.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Makes Jackson skip JSON properties that have no matching field or setter instead of failing
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppCategory  extends BaseBean {

	private static final long serialVersionUID = 5511105704491204766L;
	private String id;//类型唯一标示
	/**
	 * A Long wrapper, so it is null until set and unboxing it while null throws
	 * NullPointerException.
	 */
	private Long optionCategoryId;//类型数字标示
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Long getOptionCategoryId() {
		return optionCategoryId;
	}

	public void setOptionCategoryId(Long optionCategoryId) {
		this.optionCategoryId = optionCategoryId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
