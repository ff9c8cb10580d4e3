/*
 * Wraps a Bundle for an event post; the constructor stores the reference and getBundle returns
 * that same object.
 */
package com.ky.loanflower.event;

import android.os.Bundle;

/**
 * EventBus 消息，数据放在 Bundle 中（"flag" 标明来源）
 */
public class MessageEvent {
    private Bundle bundle;

    public MessageEvent(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
