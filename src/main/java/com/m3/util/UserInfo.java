/*
 * Plain record of one user row, filled field by field by DbUtil.
 */
package com.m3.util;

public final class UserInfo {
    public String birthday;
    public String constellation;
    public int id;
    public String name;
}
