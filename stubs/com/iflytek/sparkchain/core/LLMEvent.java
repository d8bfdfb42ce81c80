// Stand-in for iFlytek SparkChain's LLMEvent: a notice about a running question (none is sent here).
package com.iflytek.sparkchain.core;

public class LLMEvent {
}
