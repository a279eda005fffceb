/*
 * String keys grouped in the nested Extras class and referenced as Constants.Extras.FLAG and so
 * on; every value is distinct.
 */
package com.pelvalin.base.framework.adapter.framework;

public interface Constants {

	public static class Extras {

		/**
		 * data flag
		 */
		public static final String FLAG = "ext_flag";

		public static final String TAG = "ext_tag";

		/**
		 * DATA takes the suffix 0, so DATA_1 to DATA_8 follow on without reusing its key.
		 */
		public static final String DATA = "ext_data0";

		public static final String DATA_1 = "ext_data1";

		public static final String DATA_2 = "ext_data2";

		public static final String DATA_3 = "ext_data3";

		public static final String DATA_4 = "ext_data4";

		public static final String DATA_5 = "ext_data5";

		public static final String DATA_6 = "ext_data6";

		public static final String DATA_7 = "ext_data7";

		public static final String DATA_8 = "ext_data8";


	}
}
