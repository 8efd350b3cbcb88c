/*
 * The start time is taken once, when the object is built, and never changes afterwards.
 */
package com.wellevel.lgnara.uplus.app;

/**
 * Session of a payment page: when it was opened.
 */
public class Session {
    public final long startedAt = System.currentTimeMillis();
}
