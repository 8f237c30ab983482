/*
 * Stand-in for the page indicator library (com.rd), which the registry does not serve: whether
 * PageIndicatorView2 lays its dots out right to left.
 */
package com.rd.draw.data;

/**
 * The library's RtlMode also has Auto.
 */
public enum RtlMode {
    On,
    Off
}
