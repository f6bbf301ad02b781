// Stand-in for OkGo's cache modes; requests are never cached.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
