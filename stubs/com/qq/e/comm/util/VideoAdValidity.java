// Stand-in for Tencent GDT's (com.qq.e) VideoAdValidity: the SDK is not served.
package com.qq.e.comm.util;

public enum VideoAdValidity {
    VALID, OVERDUE, SHOWED, NONE_CACHE
}
