package com.appsflyer.resolver;

public final class R {
    private R() {

    }
}
