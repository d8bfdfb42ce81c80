// Stand-in for iFlytek SparkChain's Memory: how many past turns of a chat go along with each question.
package com.iflytek.sparkchain.core;

public class Memory {
    final int windowSize;

    private Memory(int windowSize) {
        this.windowSize = windowSize;
    }

    public static Memory windowMemory(int windowSize) {
        return new Memory(windowSize);
    }
}
