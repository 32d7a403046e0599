/*
 * Carries one shift's data: an id, name and icon, a minutes value, start and end times as strings,
 * and two second counters. Every accessor reads or writes its field directly, so no parsing, unit
 * conversion or cross-field checking happens here.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppCompanyShift extends BaseBean {

	private static final long serialVersionUID = 5511105704491204766L;

		private Long shiftId;// 公司班次
		private Integer minutes;// 分钟
		private String beginTime;// 时间点
		private String shiftName;// 班次名称
		private String logo;// 图标
		/**
		 * This is a separate field from beginTime despite the same letters. JavaBeans naming gives
		 * them distinct properties, beginTime and begintime, and setting one leaves the other
		 * unchanged.
		 */
		private String begintime;// 开始时间
		private String endtime;// 结束时间
		/**
		 * residueSecond and totalSecond are stored independently. No code here derives one from
		 * the other or from minutes.
		 */
		private Integer residueSecond;//剩余加班时间
		private Integer totalSecond;//总加班时间

		
		public Long getShiftId() {
			return shiftId;
		}
		
		public void setShiftId(Long shiftId) {
			this.shiftId = shiftId;
		}
		
		public Integer getMinutes() {
			return minutes;
		}

		public void setMinutes(Integer minutes) {
			this.minutes = minutes;
		}

		public String getBeginTime() {
			return beginTime;
		}

		public void setBeginTime(String beginTime) {
			this.beginTime = beginTime;
		}

		public String getShiftName() {
			return shiftName;
		}

		public void setShiftName(String shiftName) {
			this.shiftName = shiftName;
		}

		public String getLogo() {
			return logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

	public String getBegintime() {
		return begintime;
	}

	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public Integer getResidueSecond() {
		return residueSecond;
	}

	public void setResidueSecond(Integer residueSecond) {
		this.residueSecond = residueSecond;
	}

	public Integer getTotalSecond() {
		return totalSecond;
	}

	public void setTotalSecond(Integer totalSecond) {
		this.totalSecond = totalSecond;
	}
}
