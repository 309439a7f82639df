/*
 * Holds the Baidu push provider permission name as a string constant.
 */
package com.yx.sp2.baidu;

public final class Manifest {
    public static final class permission {
        public static final String baidu="baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.yx.sp2.baidu";
    }
}
