/*
 * Adapters that take a QACallbacks instance and route generic chain callbacks to its QA-specific
 * overloads, downcasting the result, error or event first; an argument of any other subtype raises
 * ClassCastException.
 */
package com.iflytek.sparkchain.core.chain.qa;

import com.iflytek.sparkchain.core.chain.base.ChainError;
import com.iflytek.sparkchain.core.chain.base.ChainEvent;
import com.iflytek.sparkchain.core.chain.base.ChainResult;

public final class QACallbacks$_CC {
    public static void $default$onOutput(QACallbacks _this, ChainResult result, Object usrTag) {
        _this.onOutput((QAResult) result, usrTag);
    }

    public static void $default$onError(QACallbacks _this, ChainError error, Object usrTag) {
        _this.onError((QAError) error, usrTag);
    }

    public static void $default$onEvent(QACallbacks _this, ChainEvent chainEvent, Object usrTag) {
        _this.onEvent((QAEvent)chainEvent, usrTag);
    }
}
