package com.mobile2win.j2me.deviceConstant;

/**
 * Marks a class as laid out for the 240x320 screen; it has no members.
 */
public interface DeviceConstant_NK_240X320 {
}
